/*
 * Tests one RuleResult; RuleEngine marks a result protected when any registered filter accepts it.
 */
package com.alterel.boost.powerengine.process.clond.ext;

public interface ResultFilter {
  boolean accept(RuleResult result);
}
