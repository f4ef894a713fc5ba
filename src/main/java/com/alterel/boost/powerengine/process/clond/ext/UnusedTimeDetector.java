package com.alterel.boost.powerengine.process.clond.ext;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;
import com.alterel.function.watcher.AppInfo;

import java.util.Map;

/**
 * Answers "ut" rules with the seconds since the app was last opened.
 */
public final class UnusedTimeDetector implements RuleMatcher {
    private Map<String, AppInfo> appInfoMap;
    private Map<String, String> pkgToNameMap;

    public UnusedTimeDetector(Map<String, AppInfo> appInfoMap, Map<String, String> pkgToNameMap) {
        this.appInfoMap = appInfoMap;
        this.pkgToNameMap = pkgToNameMap;
    }

    @Override
    public final ProcCloudRuleDefine.ENUM_MATCH match(ExtRule paramExtRule) {
        ProcCloudRuleDefine.ENUM_MATCH localENUM_MATCH;
        // Without app info or with an empty name map, the result is unsupported here, not invalid.
        if ((this.appInfoMap != null) && (this.pkgToNameMap != null) && (this.pkgToNameMap.size() > 0)) {
            if (!RuleUtils.isRuleOfType(paramExtRule, "ut")) {
                localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
            } else {
                long expect = RuleUtils.parseLongOrDefault(paramExtRule.getExpected());
                if (-1L == expect) {
                    localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
                } else if (TextUtils.isEmpty(paramExtRule.getPackageName())) {
                    localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
                } else {
                    localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_unsupported;
                    if ("lasttime".equals(paramExtRule.getAttribute())) {
                        // The rule's package name is mapped through pkgToNameMap to the appInfoMap
                        // key. No mapping makes the rule invalid.
                        String pkgName = this.pkgToNameMap.get(paramExtRule.getPackageName());
                        if (TextUtils.isEmpty(pkgName)) {
                            localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
                        } else {
                            AppInfo localAppInfo = this.appInfoMap.get(pkgName);
                            long local;
                            if (localAppInfo != null) {
                                // Seconds since the app was last opened.
                                local = (System.currentTimeMillis() - localAppInfo.getLastOpenTime()) / 1000L;
                            } else {
                                local = -1L;
                            }
                            // Example: opened 90,500 ms ago gives 90, as integer division
                            // truncates. Missing AppInfo compares as -1.
                            localENUM_MATCH = RuleUtils.compareValues(paramExtRule.getOperator(), local, expect);
                            if (ProcCloudDefine.DEBUG) {
                                Log.d("cm_power_cloud", "unusedtime_detector,pkg:" + paramExtRule.getPackageName() + ",t:" + paramExtRule.getType() + ",c:" + paramExtRule.getOperator() + ", expect:" + expect + ",local:" + local);
                            }
                        }
                    }
                }
            }
        } else {
            localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_unsupported;
        }
        return localENUM_MATCH;
    }
}
