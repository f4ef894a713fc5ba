/*
 * Holds an enabled flag and a text value; instances are built through the byte constructor.
 */
package com.alterel.boost.powerengine.process.clond;

final class CloudRuleSpec {
    public boolean enabled;
    public String text;

    private CloudRuleSpec() {

    }

    CloudRuleSpec(byte ignored) {
        this();
    }
}
