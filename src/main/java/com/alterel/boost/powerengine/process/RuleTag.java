package com.alterel.boost.powerengine.process;

/**
 * The name of a rule that matched a process and the value it gave.
 */
public final class RuleTag {
    public String name;
    public int value;
}
