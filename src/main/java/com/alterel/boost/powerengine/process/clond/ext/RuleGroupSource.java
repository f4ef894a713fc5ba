/*
 * Supplies the rules of one group, all of which must match together.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import java.util.List;

public interface RuleGroupSource {
  List<ExtRule> getRules();
}
