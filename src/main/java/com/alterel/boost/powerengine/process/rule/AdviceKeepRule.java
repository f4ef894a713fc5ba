/*
 * Tags a process with the keyword classification of the first of its packages that classifies as
 * nonzero. It may also set the action, working on a copy of the incoming verdict.
 */
package com.alterel.boost.powerengine.process.rule;

import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.powerengine.process.RuleTag;
import com.alterel.boost.powerengine.process.classify.AdviceChecker;
import com.alterel.boost.powerengine.process.classify.KeywordProcessClassifier;

public final class AdviceKeepRule extends ProcessRule {

    private AdviceChecker adviceChecker = null;

    public AdviceKeepRule(Context context) {
        super(context);
        adviceChecker = new KeywordProcessClassifier(context);
    }

    @Override
    public final Verdict apply(RunningAppProcessInfo proc, Verdict verdict) {
        // The copy carries action, stage and flag but no tag, so the tag is null unless a package
        // classifies as nonzero.
        Verdict v = new Verdict(verdict);
        if (proc.pkgList != null) {
            for (String pkg : proc.pkgList) {
                // A 0 result means no advice; the loop stops at the first nonzero value, so later
                // packages are never consulted.
                int action = adviceChecker.classify(pkg);
                if (0 != action) {
                    if (1 == action) {
                        // Action changes only while stage is still 0, so an earlier rule that
                        // already set a stage keeps its action. Classification 1 gives action 2,
                        // any other nonzero value gives action 3, and stage becomes 1.
                        if (0 == v.stage) {
                            v.action = 2;
                            v.stage = 1;
                        }
                        // The tag is set whatever the stage, recording the raw classification
                        // value.
                        v.tag = new RuleTag();
                        v.tag.name = "AdviceKeep";
                        v.tag.value = action;
                    } else {
                        if (0 == v.stage) {
                            v.action = 3;
                            v.stage = 1;
                        }
                        v.tag = new RuleTag();
                        v.tag.name = "AdviceKeep";
                        v.tag.value = action;
                    }
                    break;
                }
            }
        }
        return v;
    }
}
