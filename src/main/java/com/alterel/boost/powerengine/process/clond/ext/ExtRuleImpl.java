/*
 * Validates one extended rule condition when it is constructed, and keeps its fields only if every
 * check passes; the matchers then read it through the ExtRule getters. The type must be one of
 * twelve short codes, the attribute must be exist, size or lasttime, and the operator must be one
 * of six comparisons. Expected and packageName must both be non-empty, while value is not checked
 * at all.
 */
package com.alterel.boost.powerengine.process.clond.ext;

import android.text.TextUtils;

public final class ExtRuleImpl implements ExtRule {
  private String packageName;
  private String type;
  private String attribute;
  private String operator;
  private String expected;
  private String value;

  /**
   * Stays false, and every field stays null, unless all constructor checks pass, so a caller must
   * test isValid before trusting any getter.
   */
  private boolean valid = false;

  public ExtRuleImpl(final String type, final String value, final String attribute,
      final String operator,
      final String expected, final String packageName) {
    super();

    boolean typeOk = false;
    boolean attriOk = false;
    boolean operOk = false;

    if (!TextUtils.isEmpty(type)) {
      typeOk = type.equals("n")
          || type.equals("f")
          || type.equals("d")
          || type.equals("p")
          || type.equals("s")
          || type.equals("dl")
          || type.equals("am")
          || type.equals("ut")
          || type.equals("pi")
          || type.equals("sf")
          || type.equals("sv")
          || type.equals("sa");
    }

    // Each check runs only if the one before it passed, so a bad type leaves attriOk and operOk
    // false without the attribute or operator ever being looked at.
    if (typeOk) {
      if (!TextUtils.isEmpty(attribute)) {
        attriOk = attribute.equals("exist")
            || attribute.equals("size")
            || attribute.equals("lasttime");
      }
    }

    if (attriOk) {
      if (!TextUtils.isEmpty(operator)) {
        operOk = operator.equals("=")
            || operator.equals(">")
            || operator.equals("<")
            || operator.equals("<=")
            || operator.equals(">=")
            || operator.equals("!=");
      }
    }

    if (typeOk
        && attriOk
        && operOk
        && !TextUtils.isEmpty(expected)
        && !TextUtils.isEmpty(packageName)) {

      valid = true;
      this.type = type;
      this.attribute = attribute;
      this.operator = operator;
      this.expected = expected;
      // Value is stored as given and may be empty; each matcher that needs it rejects an empty
      // value for its own types.
      this.value = value;
      this.packageName = packageName;
    }
  }

  @Override
  public final String getAttribute() {
    return attribute;
  }

  @Override
  public final String getExpected() {
    return expected;
  }

  @Override
  public final String getOperator() {
    return operator;
  }

  @Override
  public final String getPackageName() {
    return packageName;
  }

  @Override
  public final String getType() {
    return type;
  }

  @Override
  public final String getValue() {
    return value;
  }

  @Override
  public final boolean isValid() {
    return valid;
  }
}
