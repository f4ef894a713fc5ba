/*
 * Matches an external rule on the "sv" and "size" keys against the device's API level,
 * Build.VERSION.SDK_INT.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import android.os.Build;

/**
 * sdk分档-规则.
 */
public final class SdkLevelRule implements RuleMatcher {

    @Override
    public ProcCloudRuleDefine.ENUM_MATCH match(final ExtRule rule) {
        return RuleUtils.evaluateRule(rule, "sv", "size", Build.VERSION.SDK_INT, "apilevel");
    }

}
