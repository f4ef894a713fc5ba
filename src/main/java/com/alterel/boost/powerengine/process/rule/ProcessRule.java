package com.alterel.boost.powerengine.process.rule;

import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;

/**
 * A local rule on one running process: it returns the verdict after its own decision, starting
 * from what the earlier rules decided.
 */
public abstract class ProcessRule {
    protected Context context;

    public ProcessRule(Context context) {
        this.context = context;
    }

    public abstract Verdict apply(RunningAppProcessInfo proc, Verdict verdict);
}
