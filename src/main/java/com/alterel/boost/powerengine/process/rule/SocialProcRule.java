/*
 * Applies one configuration-wide verdict taken from a Provider's Range, independent of which
 * process is passed in.
 */
package com.alterel.boost.powerengine.process.rule;

import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.powerengine.deps.Provider;
import com.alterel.boost.powerengine.deps.Range;
import com.alterel.boost.powerengine.process.RuleTag;

/**
 * Social app process rule.
 *
 */
public final class SocialProcRule extends ProcessRule {

    private Provider socialSource = null;

    public SocialProcRule(Context context, Object source) {
        super(context);
        if (source != null) {
            // A non-null source that is not a Provider throws ClassCastException here, while a
            // null source leaves the rule with no effect.
            socialSource = (Provider) source;
        }
    }

    @Override
    protected final void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public final Verdict apply(RunningAppProcessInfo proc, Verdict verdict) {

        Verdict v = new Verdict(verdict);

        // A fresh getConfig result is read for each process rather than cached at construction.
        if (socialSource != null) {
            Range config = socialSource.getConfig();
            if (config != null) {
                int value = config.min;
                // Only a min of 1 triggers action 6, stage 0 and flag 1, overwriting any earlier
                // stage; the tag value carries config.max.
                if (1 == value) {
                    v.action = 6;
                    v.stage = 0;
                    v.flag = 1;
                    v.tag = new RuleTag();
                    v.tag.name = "SocialProc";
                    v.tag.value = config.max;
                }
            }
        }
        return v;
    }
}
