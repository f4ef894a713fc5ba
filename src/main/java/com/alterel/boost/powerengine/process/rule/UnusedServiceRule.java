/*
 * Flags a background process when its packages carry IniConfig flexible value 4 but none of them
 * has a running service. It uses a service list captured once, when the rule is built.
 */
package com.alterel.boost.powerengine.process.rule;

import android.app.ActivityManager;
import android.content.Context;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.boost.powerengine.process.RuleTag;
import com.alterel.e.process.IniConfig;
import com.alterel.e.process.OomAdjReader;

import java.util.ArrayList;
import java.util.List;

public final class UnusedServiceRule extends ProcessRule {

    private List<ActivityManager.RunningServiceInfo> runningServices = null;

    public UnusedServiceRule(Context context) {
        super(context);
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // A snapshot of up to 256 running services. It is never refreshed, so services started or
        // stopped later are not reflected in apply.
        runningServices = am.getRunningServices(256);
    }

    @Override
    public final Verdict apply(RunningAppProcessInfo proc, Verdict verdict) {

        Verdict v = new Verdict(verdict);

        // With no packages, or a null or empty service snapshot, the verdict copy is returned
        // unchanged.
        if (proc.pkgList != null && runningServices != null
                && runningServices.size() != 0) {

            // Only packages with flexible value 4 are considered; if none qualify, the rule does
            // nothing.
            ArrayList<String> allowServicePkgs = new ArrayList<String>();
            for (final String pkg : proc.pkgList) {
                if (4 == IniConfig.getInstance(this.context)
                        .getFlexibleValue(pkg)) {
                    allowServicePkgs.add(pkg);
                }
            }

            if (allowServicePkgs.size() != 0) {
                int count = 0;
                // Counts the services whose package matches any qualifying package, ignoring case;
                // the inner break keeps one service from being counted twice.
                for (ActivityManager.RunningServiceInfo service : runningServices) {
                    for (final String allowpkg : allowServicePkgs) {
                        if (allowpkg
                                .equalsIgnoreCase(service.service.getPackageName())) {
                            count++;
                            break;
                        }
                    }
                }

                // Only when no service matches and oom_adj is at or above
                // OomAdjReader.defaultOomAdj does it set action 4, stage 0 and flag 1, with tag
                // UnuesdSvc and value 1.
                if (0 == count) {
                    // no service
                    if (OomAdjReader.readOomAdj(proc.pid) >= OomAdjReader.defaultOomAdj) {
                        // in background
                        v.action = 4;
                        v.stage = 0;
                        v.flag = 1;
                        v.tag = new RuleTag();
                        v.tag.name = "UnuesdSvc";
                        v.tag.value = 1;
                    }
                }
            }
        }
        return v;
    }
}
