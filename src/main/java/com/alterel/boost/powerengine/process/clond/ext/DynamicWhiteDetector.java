/*
 * Results depend only on the cache map given at construction, which is read on every call. A null
 * or empty map, another rule type, an expected value of -1 or an empty package name give invalid.
 * Attributes other than "size" give unsupported.
 */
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
    /**
     * Keyed by the rule's package name, exactly as the rule carries it.
     */
    HashMap<String, CacheResult> processMap;

    public DynamicWhiteDetector(HashMap<String, CacheResult> processMap) {
        this.processMap = processMap;
    }

    @Override
    public final ProcCloudRuleDefine.ENUM_MATCH match(ExtRule rule) {
        ProcCloudRuleDefine.ENUM_MATCH match;
        if ((this.processMap != null) && (this.processMap != null) && (this.processMap.size() > 0)) {
            if (!RuleUtils.isRuleOfType(rule, "pi")) {
                match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
            } else {
                long expect = RuleUtils.parseLongOrDefault(rule.getExpected());
                if (-1L == expect) {
                    match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
                } else if (TextUtils.isEmpty(rule.getPackageName())) {
                    match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
                } else {
                    // Set first, so any attribute other than size falls through as unsupported.
                    match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_unsupported;
                    if ("size".equals(rule.getAttribute())) {
                        // Lookups reflect the map's current contents, so entries added after
                        // construction are seen.
                        CacheResult cacheResult = this.processMap.get(rule.getPackageName());
                        ProcessModel process;
                        if (cacheResult != null) {
                            process = cacheResult.process;
                        } else {
                            process = null;
                        }
                        // A missing entry or process gives -1, which is still compared rather than
                        // reported as invalid.
                        long local;
                        if (process != null) {
                            local = process.memorySize;
                        } else {
                            local = -1L;
                        }
                        // Example: memorySize 50000 with expected 40000 becomes
                        // compareValues(operator, 50000, 40000), so the operator alone decides the
                        // match.
                        match = RuleUtils.compareValues(rule.getOperator(), local, expect);
                        if (ProcCloudDefine.DEBUG) {
                            Log.d("cm_power_cloud", "DynamicWhite_detector,pkg:" + rule.getPackageName() + ",t:" + rule.getType() + ",c:" + rule.getOperator() + ", expect:" + expect + ",local:" + local);
                        }
                    }
                }
            }
        } else {
            match = ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
        }
        return match;
    }
}
