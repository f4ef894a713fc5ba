/*
 * Mutable list of ExtRules forming one AND group; RuleEngine fills the list directly.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import java.util.ArrayList;
import java.util.List;

public final class RuleGroupList implements RuleGroupSource {
  List<ExtRule> rules = new ArrayList<>();

  @Override
  public final List<ExtRule> getRules() {
    return rules;
  }
}
