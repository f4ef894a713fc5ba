/*
 * Re-checks packages that AccountWhitelist links to the account groups. The checker is built on
 * first use from the stored context and groups. Models that are user-operated, or already visible
 * and checked, are left alone. Status 0 forces the model visible and checked and sets its reason
 * codes. Status 1 only sets checkReason to 9 on a visible, unchecked model. Any other status
 * leaves the model as it came in.
 */
package com.alterel.boost.powerengine.process.filter.rule;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.boost.powerengine.process.rule.ProcessModelFilter;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;
import com.alterel.e.process.AccountWhitelist;

import java.util.HashMap;
import java.util.HashSet;

public final class AccountFilter extends ProcessModelFilter {

    /** 账户 - 关联应用判断. */
    private AccountWhitelist accountChecker = null;
    /** 上下文. */
    private Context context = null;
    /** 账户分组. */
    private HashMap<Long, HashSet<Long>> accountGroups = null;
    
    public AccountFilter(final Context ctx, 
    		HashMap<Long, HashSet<Long>> accountGrps) {
        context = ctx;
        accountGroups = accountGrps;
    }

    @Override
    public void filter(final ProcessModel m) {
        // The m != null test inside guards the log, because the outer condition also returns for a
        // null model.
        if (m == null || TextUtils.isEmpty(m.pkgName) || m.isUserOperated()) {
            // 用户操作的不再处理.
            if (ProcCloudDefine.DEBUG && m != null) {
                Log.d("cm_power_cloud", "return, pkg_account_filter:"
                        + (m.pkgName == null ? "" : m.pkgName) + ", use_op:" + m.isUserOperated());
            }
            return;
        }

        if (!m.hidden && m.checked) { // 未隐藏且已勾选的不再处理
            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "return, pkg_account_filter:"
                        + (m.pkgName == null ? "" : m.pkgName) + ", hide:" + m.hidden + ", check:" + m.checked);
            }
            return;
        }

        // The checker is created lazily, so it is only built once some model gets past both early
        // returns.
        if (accountChecker == null) {
            accountChecker = new AccountWhitelist(context, accountGroups);
        }

        final int account_status = accountChecker
                .checkPackage(m.pkgName);
        // Status 0 overrides whatever earlier filters decided, including hidden and an
        // advice-based uncheck, and it clears keepReason to 0.
        if (account_status == 0) {
            // 账户关联的进程标记为勾选
            m.hidden = false;
            m.checked = true;
            m.keepReason = 0;
            m.checkReason = 18;
            m.dataSourceType = 5;
        } else if (account_status == 1) {
            // A hidden model, or one that is already checked, keeps its checkReason even when the
            // status is 1.
            if (!m.hidden && !m.checked) {
                // 账户 - 关联应用给过滤了
                m.checkReason = 9;
            }
        }

        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "pkg_account_filter:"
                    + (m.pkgName == null ? "" : m.pkgName) + ", hide:" + m.hidden + ", check:" + m.checked
                    + ", keepReason:" + m.keepReason + ", checkReason:" + m.checkReason + ", account_status:"
                    + account_status);
        }
    }

}
