/*
 * Flags a running process by asking an AccountWhitelist, built from the given map, about each of
 * its packages. The result is returned on a copy of the incoming verdict, which is not changed.
 */
package com.alterel.boost.powerengine.process.rule;

import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.powerengine.process.RuleTag;
import com.alterel.e.process.AccountWhitelist;

import java.util.HashMap;
import java.util.HashSet;

public final class AccountRule extends ProcessRule {

    private AccountWhitelist checker = null;

    public AccountRule(Context context, HashMap<Long, HashSet<Long>> map) {
        super(context);
        this.checker = new AccountWhitelist(context, map);
    }

    @Override
    public final Verdict apply(RunningAppProcessInfo proc, Verdict verdict) {

        // The copy takes action, stage and flag but no tag, so the returned tag stays null unless
        // a package matches.
        Verdict v = new Verdict(verdict);

        if (proc.pkgList != null) {
            for (String pkg : proc.pkgList) {
                // Only the results 0 and 1 are handled here; any other value leaves the copy
                // untouched for that package.
                int acctId = checker.checkPackage(pkg);
                // A 0 result sets action 5, stage 0 and flag 1 and stops the scan, so it outranks
                // a 1 seen on an earlier package.
                if (0 == acctId) {
                    v.action = 5;
                    v.stage = 0;
                    v.flag = 1;
                    v.tag = new RuleTag();
                    v.tag.name = "Accout";
                    v.tag.value = 0;
                    break;
                } else if (1 == acctId) {
                    // A 1 result only tags the copy and keeps scanning, so a later package
                    // returning 0 still overrides it.
                    v.tag = new RuleTag();
                    v.tag.name = "Accout";
                    v.tag.value = 1;
                }
            }
        }
        return v;
    }

}
