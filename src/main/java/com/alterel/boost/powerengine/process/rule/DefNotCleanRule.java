/*
 * Decides whether a process gets action 1 at stage 2. For the launcher it first checks oom_adj on
 * the first package; otherwise it runs a theme classifier over all packages. The first nonzero
 * value found becomes the tag value, and zero leaves the verdict copy unchanged.
 */
package com.alterel.boost.powerengine.process.rule;

import android.content.Context;
import android.text.TextUtils;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.powerengine.process.RuleTag;
import com.alterel.boost.powerengine.process.classify.AdviceChecker;
import com.alterel.boost.powerengine.process.classify.ThemeProcessClassifier;
import com.alterel.boost.powerengine.deps.BoostSettings;
import com.alterel.e.process.OomAdjReader;
import com.alterel.boost.powerengine.depsdefaultimpl.launcher.LauncherDetector;

/**
 * default white rule
 */
public final class DefNotCleanRule extends ProcessRule {

    /**
     * Process-name substrings that earn tag value 2 for the launcher process.
     */
    private final String[] keepSuffixes = new String[] {":provider"};
    private AdviceChecker checker = null;

    public DefNotCleanRule(Context context, BoostSettings settings) {
        super(context);
        checker = new ThemeProcessClassifier(context, settings);
    }

    @Override
    public final Verdict apply(RunningAppProcessInfo proc, Verdict verdict) {
        Verdict v = new Verdict(verdict);

        int tagvalue = 0;
        if (proc.pkgList != null) {
            // Only the first package is compared with the launcher package, so a launcher listed
            // later in pkgList skips this branch.
            if (proc.pkgList[0].equals(LauncherDetector.getLauncherPackage(context))) {
                // do more deeper test for launcher
                int oomAdj = OomAdjReader.readOomAdj(proc.pid);
                // A negative oom_adj gives 3. A value from 0 up to just below
                // OomAdjReader.defaultOomAdj gives 2 only when the process name contains a listed
                // suffix, for example a name ending in ':provider'. Anything else leaves 0 and
                // falls through to the classifier.
                if (oomAdj < 0) {
                    tagvalue = 3;
                } else if (oomAdj < OomAdjReader.defaultOomAdj) {
                    // try lookup x.x.x.x:process_name
                    if (!TextUtils.isEmpty(proc.processName)) {
                        for (String suffix : keepSuffixes) {
                            if (proc.processName.contains(suffix)) {
                                tagvalue = 2;
                            }
                        }
                    }
                }
            }

            if (0 == tagvalue && proc.pkgList != null) {
                for (String pkg : proc.pkgList) {
                    // Reached whenever the launcher checks gave 0, which includes every
                    // non-launcher process; it stops at the first package with a nonzero class.
                    tagvalue = checker.classify(pkg);
                    if (0 != tagvalue) {
                        break;
                    }
                }
            }

            // Unlike the rules that test stage first, this overwrites stage and action whatever an
            // earlier rule set.
            if (0 != tagvalue) {
                v.action = 1;
                v.stage = 2;
                v.tag = new RuleTag();
                v.tag.name = "DefNotClean";
                v.tag.value = tagvalue;
            }
        }
        return v;
    }
}
