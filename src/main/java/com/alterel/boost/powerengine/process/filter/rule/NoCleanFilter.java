/*
 * Hides and unchecks packages that ThemeProcessClassifier, built from the context and
 * BoostSettings, reports with a non-zero status. Models that are already hidden or user-operated
 * are skipped, so the chain never re-processes them. A hit always sets the same codes: keepReason
 * 7, checkReason 2 and dataSourceType 1.
 */
package com.alterel.boost.powerengine.process.filter.rule;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.deps.BoostSettings;
import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.boost.powerengine.process.rule.ProcessModelFilter;
import com.alterel.boost.powerengine.process.classify.AdviceChecker;
import com.alterel.boost.powerengine.process.classify.ThemeProcessClassifier;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;

/**
 * 将不应清理的应用标记为隐藏且不勾选.
 */
public final class NoCleanFilter extends ProcessModelFilter {
    private AdviceChecker noCleanChecker = null;
    /** 上下文. */
    private Context context = null;
    /** 参数. */
    private BoostSettings powerConfig = null;

    public NoCleanFilter(final Context ctx, final BoostSettings pc) {
        context = ctx;
        powerConfig = pc;
    }

    @Override
    public void filter(final ProcessModel m) {
        if (m == null || TextUtils.isEmpty(m.pkgName)) {
            return;
        }

        // A model hidden earlier, for example by StrategyFilter, keeps the reason codes it was
        // given there.
        if (m.hidden || m.isUserOperated()) {
            // 已隐藏 用户操作的不再处理.
            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud", "return, pkg_noclean_filter:"
                        + (m.pkgName == null ? "" : m.pkgName) + ", hide:" + m.hidden + ", check:" + m.checked
                        + ", user_op:" + m.isUserOperated());
            }
            return;
        }

        // The classifier is created on the first model that reaches this point and is reused for
        // all later ones.
        if (noCleanChecker == null) {
            noCleanChecker = new ThemeProcessClassifier(context, powerConfig);
        }
        final int white_status = noCleanChecker.classify(m.pkgName);
        // A hit overrides a checked state set earlier, so such a model can still be re-checked
        // only by a later filter that unhides it, such as AccountFilter with status 0.
        if (white_status != 0) {
            // 标记隐藏
            m.hidden = true;
            m.checked = false;
            m.keepReason = 7;
            m.checkReason = 2;
            m.dataSourceType = 1;

            if (ProcCloudDefine.DEBUG) {
                Log.d("cm_power_cloud",
                        "return, pkg_noclean_filter:" + (m.pkgName == null ? "" : m.pkgName)
                                + ", hide:" + m.hidden + ", check:" + m.checked + ", keepReason:"
                                + m.keepReason + ", checkReason:" + m.checkReason);
            }
        }
    }

}
