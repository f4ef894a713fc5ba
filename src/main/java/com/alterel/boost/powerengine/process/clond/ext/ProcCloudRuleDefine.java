package com.alterel.boost.powerengine.process.clond.ext;

/**
 * Outcomes of matching one cloud rule on this device.
 */
public final class ProcCloudRuleDefine {
    public enum ENUM_MATCH {
        em_rule_invalid, em_rule_unsupported, em_rule_match, em_rule_no_match
    }
}
