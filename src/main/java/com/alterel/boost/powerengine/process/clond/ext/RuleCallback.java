/*
 * Receives each rule's result, possibly on pool threads, then one completion call after the last
 * rule.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import com.alterel.sdk.cmpowercloudsdkjar.model.CmPackageRule;

public interface RuleCallback {
  void onRuleProcessed(CmPackageRule rule, RuleResult result);

  void onComplete();
}
