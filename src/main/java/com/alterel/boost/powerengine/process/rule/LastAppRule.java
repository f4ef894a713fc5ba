/*
 * Marks a process as the last foreground app when any of three signals holds: an IniConfig process
 * value of 3 for one of its packages, an importance of exactly 100, or an oom_adj of 7 or 2.
 */
package com.alterel.boost.powerengine.process.rule;

import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.powerengine.process.RuleTag;
import com.alterel.e.process.IniConfig;
import com.alterel.e.process.OomAdjReader;

/**
 * last frontground application rule.
 *
 */
public final class LastAppRule extends ProcessRule {

    public LastAppRule(Context context) {
        super(context);
    }

    @Override
    public final Verdict apply(RunningAppProcessInfo proc, Verdict verdict) {
        Verdict v = new Verdict(verdict);

        if (proc.pkgList != null) {
            boolean last = false;
            for (String pkg : proc.pkgList) {
                // The package scan stops at the first value of 3. The importance and oom_adj
                // checks still run afterwards and can only set last, never clear it.
                int type = IniConfig.getInstance(context).getProcessValue(pkg);

                if (3 == type) { // lastapp
                    last = true;
                    break;
                }
            }
            int importantType = proc.importance;
            if (importantType == 100)
                last = true;
            // oom_adj is read from the process id on every call, even when last is already true.
            int oomAdj = OomAdjReader.readOomAdj(proc.pid);
            if (oomAdj == 7 || oomAdj == 2)
                last = true;
            if (last) {
                // Action 7 and stage 1 are applied only while stage is still 0, but the LastApp
                // tag with value 1 is set regardless.
                if (0 == v.stage) {
                    v.action = 7;
                    v.stage = 1;
                }

                v.tag = new RuleTag();
                v.tag.name = "LastApp";
                v.tag.value = 1;
            }
        }
        return v;
    }
}
