/*
 * Answers "ut" rules with the "lasttime" attribute by comparing the seconds since the app was last
 * opened with the rule's expected value. The rule's package name is mapped through pkgToNameMap,
 * then the result is looked up in appInfoMap. When either map is null or the name map is empty,
 * the result is unsupported rather than invalid.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;
import com.alterel.function.watcher.AppInfo;

import java.util.Map;

public final class UnusedTimeDetector implements RuleMatcher {
    private Map<String, AppInfo> appInfoMap;
    private Map<String, String> pkgToNameMap;

    public UnusedTimeDetector(Map<String, AppInfo> appInfoMap, Map<String, String> pkgToNameMap) {
        this.appInfoMap = appInfoMap;
        this.pkgToNameMap = pkgToNameMap;
    }

    @Override
    public final ProcCloudRuleDefine.ENUM_MATCH match(ExtRule rule) {
        ProcCloudRuleDefine.ENUM_MATCH match;
        // appInfoMap may be empty here; its lookups then simply miss.
        if ((this.appInfoMap != null) && (this.pkgToNameMap != null) && (this.pkgToNameMap.size() > 0)) {
            if (!RuleUtils.isRuleOfType(rule, "ut")) {
                match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
            } else {
                // An expected value of -1 is rejected before any lookup.
                long expect = RuleUtils.parseLongOrDefault(rule.getExpected());
                if (-1L == expect) {
                    match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
                } else if (TextUtils.isEmpty(rule.getPackageName())) {
                    match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
                } else {
                    // Set first, so any attribute other than lasttime stays unsupported.
                    match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_unsupported;
                    if ("lasttime".equals(rule.getAttribute())) {
                        String pkgName = this.pkgToNameMap.get(rule.getPackageName());
                        // A key absent from pkgToNameMap makes the rule invalid, not unsupported.
                        if (TextUtils.isEmpty(pkgName)) {
                            match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
                        } else {
                            AppInfo appInfo = this.appInfoMap.get(pkgName);
                            // Example: an app opened 2 hours ago gives 7200. The division
                            // truncates, so 1999 ms counts as 1.
                            long unusedSeconds;
                            if (appInfo != null) {
                                // Seconds since the app was last opened.
                                unusedSeconds = (System.currentTimeMillis() - appInfo.getLastOpenTime()) / 1000L;
                            } else {
                                // An unknown app is still compared, using -1.
                                unusedSeconds = -1L;
                            }
                            match = RuleUtils.compareValues(rule.getOperator(), unusedSeconds, expect);
                            if (ProcCloudDefine.DEBUG) {
                                Log.d("cm_power_cloud", "unusedtime_detector,pkg:" + rule.getPackageName() + ",t:" + rule.getType() + ",c:" + rule.getOperator() + ", expect:" + expect + ",local:" + unusedSeconds);
                            }
                        }
                    }
                }
            }
        } else {
            match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_unsupported;
        }
        return match;
    }
}
