/*
 * Sets each model's clean strategy, package id and base visibility and check state, and is the
 * first filter in the chain. The strategy depends only on installType: 4 takes the system
 * strategy, and any other value takes the default. The package id from PkgIndex is looked up in
 * StrategyLookup, where bit 9, then bit 8, then bit 10 or 11 decides the state. When none of these
 * bits hits, the state comes from a StrategyRule, chosen as the primary rule for ruleType 1 and
 * the secondary rule otherwise. For example, a system app with no bits set and a rule with
 * checkSystemApp true and hideSystemApp false ends visible, checked, with checkReason 0.
 */
package com.alterel.boost.powerengine.process.filter.rule;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.deps.PkgIndex;
import com.alterel.boost.powerengine.deps.StrategyLookup;
import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.boost.powerengine.process.rule.ProcessModelFilter;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;
import com.alterel.boost.powerengine.process.filter.StrategyRule;

public final class StrategyFilter extends ProcessModelFilter {
    /** 白名单. */
    private StrategyLookup strategyLookup = null;
    /** 包名和PKG 映射. */
    private PkgIndex pkgIndex = null;
    /** 默认--清理策略. */
    private int defaultCleanStrategy;
    /** 系统--清理策略. */
    private int systemCleanStrategy;
    /** 优先--清理规则. */
    private StrategyRule primaryRule;
    /** 其他--清理规则. */
    private StrategyRule secondaryRule;

    /**
     * 
     * @param stra_loo
     *            白名单信息.
     * @param pi
     *            包名和PKG 映射信息.
     * @param dcs
     *            默认清理策略.
     * @param scs
     *            系统应用清理策略.
     * @param pri
     *            优先清理规则.
     * @param sec
     *            其他清理规则.
     */
    public StrategyFilter(final StrategyLookup stra_loo, final PkgIndex pi, final int dcs,
            final int scs, final StrategyRule pri, final StrategyRule sec) {
        strategyLookup = stra_loo;
        pkgIndex = pi;
        defaultCleanStrategy = dcs;
        systemCleanStrategy = scs;
        primaryRule = pri;
        secondaryRule = sec;
    }

    @Override
    public void filter(final ProcessModel m) {
        // With a missing lookup or index, the model keeps all its prior fields, including
        // cleanStrategy and pkgId.
        if (m == null || TextUtils.isEmpty(m.pkgName) || strategyLookup == null
                || pkgIndex == null) {
            return;
        }

        // 设置默认清理策略.
        if (m.installType == 4) {
            m.cleanStrategy = systemCleanStrategy;
        } else {
            m.cleanStrategy = defaultCleanStrategy;
        }

        int pkgId = pkgIndex.getMark(m.pkgName);
        boolean hit_udb = false;
        m.pkgId = pkgId;
        // hasAnyFlag can be true while none of the four tested bits is set. In that case hit_udb
        // stays false and the rule defaults below apply.
        if (strategyLookup.hasAnyFlag(pkgId)) {
            // Bit 9 sets hidden and ignored but leaves checked as it was.
            if (strategyLookup.isBit9Set(pkgId)) {
                // 该类应用不展示不操作.
                m.hidden = true;
                m.ignored = true;
                m.checkReason = 20;
                hit_udb = true;
            } else if (strategyLookup.isBit8Set(pkgId)) {
                // 该类应用展示但不勾选.
                m.checked = false;
                // Bits 8, 10 and 11 change only the check state, so hidden keeps whatever value
                // the model came in with.
                m.updateChecked(false);
                m.checkReason = 3;
                hit_udb = true;
            } else if (strategyLookup.isBit10Set(pkgId) || strategyLookup.isBit11Set(pkgId)) {
                // 该类应用勾选.
                m.checked = true;
                m.updateChecked(true);
                m.checkReason = 1;
                hit_udb = true;
            }
        }

        // Any ruleType other than 1, including 0, selects the secondary rule.
        StrategyRule rule = m.ruleType == 1 ? primaryRule : secondaryRule;
        // A null rule makes all four defaults false, which leaves the model visible and unchecked
        // with checkReason 22.
        boolean default_hide_usr_app = rule == null ? false : rule.hideUserApp;
        boolean default_check_sys_app = rule == null ? false : rule.checkSystemApp;
        boolean default_hide_sys_app = rule == null ? false : rule.hideSystemApp;
        boolean default_check_usr_app = rule == null ? false : rule.checkUserApp;

        // 未命中白名单信息时，使用规则中的默认行为.
        if (!hit_udb) {
            if (m.installType == 4) {
                m.hidden = default_hide_sys_app;
                m.checked = default_check_sys_app;
            } else {
                m.hidden = default_hide_usr_app;
                m.checked = default_check_usr_app;
            }

            // 可以给的checkReason，隐藏--2， 勾选--0， 展示但不勾选--22.
            if (m.hidden) {
                m.checkReason = 2;
            } else {
                m.checkReason = m.checked ? 0 : 22;
            }
        }

        if (ProcCloudDefine.DEBUG) {
            Log.d("cm_power_cloud", "return, pkg_user_op_filter:"
                    + (m.pkgName == null ? "" : m.pkgName) + ", hide:" + m.hidden + ", check:" + m.checked
                    + ", clean_strategy:" + m.cleanStrategy + ", type:" + m.installType + ", checkReason:"
                    + m.checkReason + ", default_hide_usr_app:" + default_hide_usr_app
                    + ", default_hide_sys_app:" + default_hide_sys_app
                    + ", default_check_usr_app:" + default_check_usr_app
                    + ", default_check_sys_app:" + default_check_sys_app);
        }
    }

}
