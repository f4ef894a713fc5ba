package com.alterel.boost.powerengine.process.clond.ext;

/**
 * One condition of a cloud rule: its type (what is looked at), value, attribute (exist, size or
 * lasttime), operator and expected number, for a package.
 */
public interface ExtRule {
    String getType();

    String getValue();

    String getAttribute();

    String getOperator();

    String getExpected();

    String getPackageName();

    boolean isValid();
}
