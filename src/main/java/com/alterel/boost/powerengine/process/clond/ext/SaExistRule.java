/*
 * Matches an external rule on the "sa" and "exist" keys through RuleUtils.evaluateRule, passing
 * whether SA is enabled as 1 or 0, with "music" as the last argument.
 */
package com.alterel.boost.powerengine.process.clond.ext;

/**
 * music分档-规则.
 */
public final class SaExistRule implements RuleMatcher {

    private final long enabled;

    /**
     * 构造函数.
     * 
     * @param enabled
     *            SA是否开启
     */
    public SaExistRule(final boolean enabled) {
        // The flag is stored as a long 1 or 0 so it can be passed to evaluateRule as a number.
        this.enabled = (enabled ? 1 : 0);
    }

    @Override
    public ProcCloudRuleDefine.ENUM_MATCH match(final ExtRule rule) {
        return RuleUtils.evaluateRule(rule, "sa", "exist", enabled, "music");
    }

}
