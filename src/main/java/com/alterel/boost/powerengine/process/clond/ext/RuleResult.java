/*
 * Mutable outcome of one package rule, filled by RuleEngine and passed to callbacks and filters.
 */
package com.alterel.boost.powerengine.process.clond.ext;

public final class RuleResult {
  public String name;

  public int processCode;

  public boolean parsed;

  public boolean matched;

  public boolean protect;

  public String detail = "";

  public int appType;
}
