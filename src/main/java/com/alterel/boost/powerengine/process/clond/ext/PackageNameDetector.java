/*
 * Never reports a match or a mismatch: an "n" rule with a non-empty value is unsupported, and any
 * other rule is invalid.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import android.text.TextUtils;

public final class PackageNameDetector implements RuleMatcher {
    @Override
    public final ProcCloudRuleDefine.ENUM_MATCH match(ExtRule rule) {
        if (!RuleUtils.isRuleOfType(rule, "n"))
            return ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
        if (TextUtils.isEmpty(rule.getValue()))
            return ProcCloudRuleDefine.ENUM_MATCH.em_rule_invalid;
        return ProcCloudRuleDefine.ENUM_MATCH.em_rule_unsupported;
    }
}
