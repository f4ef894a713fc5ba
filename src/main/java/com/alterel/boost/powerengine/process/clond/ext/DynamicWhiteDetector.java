package com.alterel.boost.powerengine.process.clond.ext;

import android.text.TextUtils;
import android.util.Log;

import com.alterel.boost.powerengine.process.ProcessModel;
import com.alterel.boost.powerengine.process.clond.CacheResult;
import com.alterel.boost.powerengine.process.clond.ProcCloudDefine;

import java.util.HashMap;

/**
 * Answers "pi" rules whose "size" function compares a cached process's memorySize with the rule's
 * expected value.
 */
public final class DynamicWhiteDetector implements RuleMatcher {
    HashMap<String, CacheResult> processMap;

    public DynamicWhiteDetector(HashMap<String, CacheResult> processMap) {
        this.processMap = processMap;
    }

    @Override
    public final ProcCloudRuleDefine.ENUM_MATCH match(ExtRule paramExtRule) {
        ProcCloudRuleDefine.ENUM_MATCH localENUM_MATCH;
        // A null or empty process map makes every rule invalid.
        if ((this.processMap != null) && (this.processMap != null) && (this.processMap.size() > 0)) {
            if (!RuleUtils.isRuleOfType(paramExtRule, "pi")) {
                localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
            } else {
                long expect = RuleUtils.parseLongOrDefault(paramExtRule.getExpected());
                // An expected value of -1 is treated as invalid.
                if (-1L == expect) {
                    localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
                } else if (TextUtils.isEmpty(paramExtRule.getPackageName())) {
                    localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
                } else {
                    // Functions other than "size" return unsupported.
                    localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_unsupported;
                    if ("size".equals(paramExtRule.getAttribute())) {
                        CacheResult cacheResult = this.processMap.get(paramExtRule.getPackageName());
                        ProcessModel process;
                        if (cacheResult != null) {
                            process = cacheResult.process;
                        } else {
                            process = null;
                        }
                        long local;
                        if (process != null) {
                            local = process.memorySize;
                        } else {
                            // An uncached package or a null process compares as -1.
                            local = -1L;
                        }
                        localENUM_MATCH = RuleUtils.compareValues(paramExtRule.getOperator(), local, expect);
                        if (ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud", "DynamicWhite_detector,pkg:" + paramExtRule.getPackageName() + ",t:" + paramExtRule.getType() + ",c:" + paramExtRule.getOperator() + ", expect:" + expect + ",local:" + local);
                        }
                    }
                }
            }
        } else {
            localENUM_MATCH = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
        }
        return localENUM_MATCH;
    }
}
