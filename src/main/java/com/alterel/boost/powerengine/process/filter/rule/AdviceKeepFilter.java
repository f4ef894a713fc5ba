/*
 * Unchecks visible, checked, non-user-operated models that KeywordProcessClassifier gives a
 * non-zero status. The status is stored as keepReason, and the check reason is derived from the
 * updated model. The classifier is created in the constructor, not lazily.
 */
package com.alterel.boost.powerengine.process.filter.rule;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.ProcessFilter;
import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.boost.powerengine.process.rule.ProcessModelFilter;
import com.alterel.boost.powerengine.process.classify.AdviceChecker;
import com.alterel.boost.powerengine.process.classify.KeywordProcessClassifier;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;

public final class AdviceKeepFilter extends ProcessModelFilter {

    private AdviceChecker adviceChecker = null;

    public AdviceKeepFilter(final Context ctx) {
        adviceChecker = new KeywordProcessClassifier(ctx);
    }

    @Override
    public void filter(final ProcessModel m) {
        if (m == null || TextUtils.isEmpty(m.pkgName)) {
            return;
        }

        // Only models still shown and checked are candidates, because this filter can only remove
        // a check.
        if (m.hidden || !m.checked || m.isUserOperated()) {
            // 已隐藏或未勾选, 用户操作的不再处理, 用户操作优先级最高
            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "return, pkg_advice_keep_filter:"
                        + (m.pkgName == null ? "" : m.pkgName) + ", hide:" + m.hidden + ", check:" + m.checked
                        + ", user_op:" + m.isUserOperated());
            }
            return;
        }

        int advice_status = adviceChecker.classify(m.pkgName);
        // Zero means no advice, and the model is left unchanged.
        if (advice_status != 0) {
            // 表示该包不需要勾选.
            m.checked = false;
            m.keepReason = advice_status;
            // getCheckReason is called after checked and keepReason have been set, so it sees the
            // new values.
            m.checkReason = ProcessFilter.getCheckReason(m);
            // Status 1 maps to data source 2, and any other non-zero status maps to 3. For
            // example, status 5 gives keepReason 5 and dataSourceType 3.
            if (1 == advice_status) {
                m.dataSourceType = 2;
            } else {
                m.dataSourceType = 3;
            }
        }

        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "return, pkg_advice_keep_filter:"
                    + (m.pkgName == null ? "" : m.pkgName) + ", status:" + advice_status + ", hide:" + m.hidden
                    + ", check:" + m.checked + ", keepReason:" + m.keepReason + ", checkReason:" + m.checkReason);
        }
    }
}
