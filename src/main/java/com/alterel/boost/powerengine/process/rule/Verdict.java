package com.alterel.boost.powerengine.process.rule;

import com.alterel.boost.powerengine.process.RuleTag;

/**
 * Rule matching result
 */
public final class Verdict {

    public int stage;

    public int action;

    public int flag;

    // the tag contains rule name and matched value
    public RuleTag tag;

    public Verdict() {
    }

    /**
     * The tag is not copied, so every copied verdict starts with a null tag.
     */
    public Verdict(Verdict v) {
        this.action = v.action;
        this.stage = v.stage;
        this.flag = v.flag;
    }
}
