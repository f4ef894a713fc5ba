/*
 * Judges one ExtRule; the engine counts only em_rule_match as success.
 */
package com.alterel.boost.powerengine.process.clond.ext;

public interface RuleMatcher {
  ProcCloudRuleDefine.ENUM_MATCH match(ExtRule extRule);
}
