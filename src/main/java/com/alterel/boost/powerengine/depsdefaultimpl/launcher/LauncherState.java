/*
 * Snapshots the launcher at construction: the default home package if one resolves, else the set
 * of all home-intent handlers.
 */
package com.alterel.boost.powerengine.depsdefaultimpl.launcher;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

public final class LauncherState
{
    public Set<String> launcherPackages = new HashSet<String>();
    public String launcherPackage = null;

    public LauncherState(Context ctx)
    {
        launcherPackage = LauncherDetector.getLauncherPackage(ctx);

        if (TextUtils.isEmpty(launcherPackage))
        {
            launcherPackages = LauncherDetector.getLauncherPackages(ctx);
            // This specific package stays in the set only when the detector's cached foreground
            // launcher is that same package.
            if (launcherPackages.contains("com.lbe.security"))
            {
                if (!"com.lbe.security".equals(LauncherDetector.getInstance().getForegroundPackage(ctx)))
                    launcherPackages.remove("com.lbe.security");
            }
        }
    }
}
