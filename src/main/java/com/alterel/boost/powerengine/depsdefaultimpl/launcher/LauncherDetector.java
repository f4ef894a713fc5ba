package com.alterel.boost.powerengine.depsdefaultimpl.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.alterel.activitymanagerhelper.ActivityManagerHelper;
import com.alterel.activitymanagerhelper.RunningAppProcessInfo;
import com.alterel.e.process.OomAdjReader;
import com.cmcm.rtstub.RTApiManager;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * NOTE: This is a singleton
 *
 */
@SuppressWarnings("ConstantConditions")
public class LauncherDetector
{
    /**
     * Shared so that the once-a-day result of getForegroundPackage is kept across callers.
     */
    private static volatile LauncherDetector instance = null;

    private long lastCheckTime = 0;
    private String cachedPackage = null;

    /**
     * Get the default launcher application package name.
     *
     * @param ctx The context of the caller
     * @return The package of the default home activity, or null if none could be resolved
     *         or the resolver chose the "android" system package.
     */
    public static String getLauncherPackage(Context ctx)
    {
        if (ctx == null)
            return null;

        PackageManager pm = ctx.getPackageManager();
        if (pm == null)
            return null;

        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);

        // MATCH_DEFAULT_ONLY limits resolution to activities in the default category. When no home
        // app has been chosen as default, the system resolver from the "android" package comes
        // back, and it is treated as no launcher.
        ResolveInfo ri = pm.resolveActivity(i, PackageManager.MATCH_DEFAULT_ONLY);

        if (ri != null && ri.activityInfo != null && ri.activityInfo.packageName != null)
        {
            if (ri.activityInfo.packageName.equals("android"))
            {
                return null;
            }
            else
                return ri.activityInfo.packageName;
        }

        return null;
    }

    /**
     * Get the packages of all activities that handle the home intent.
     *
     * @param ctx The context of the caller
     * @return The set of launcher packages; empty if none were found.
     */
    public static Set<String> getLauncherPackages(Context ctx)
    {
        Set<String> packs = new HashSet<String>();

        if (ctx == null)
            return packs;

        PackageManager pm = ctx.getPackageManager();
        if (pm == null)
            return packs;

        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);

        // Collects every installed home activity, not only the default one. Entries without a
        // package name are skipped, so the set never holds null.
        List<ResolveInfo> rs = pm.queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);

        if (rs != null && !rs.isEmpty())
        {
            for (ResolveInfo ri : rs)
            {
                if (ri.activityInfo != null && ri.activityInfo.packageName != null)
                    packs.add(ri.activityInfo.packageName);
            }
        }

        return packs;
    }

    /**
     * Returns the default launcher package or, if none is set, the running launcher with
     * the lowest oom adj. The result is recomputed at most once a day.
     *
     * @param ctx The context of the caller
     * @return The launcher package, an empty string if none was found among the running
     *         processes, or null if it was never computed.
     */
    public final String getForegroundPackage(Context ctx)
    {
        String ret = cachedPackage;
        // 86400000 ms = 24 h × 60 min × 60 s × 1000, so a computed result is reused for one day.
        long cur = 86400000L;

        long diff = System.currentTimeMillis() - lastCheckTime;
        // lastCheckTime starts at 0, so the first call with a context always computes. With a null
        // ctx the cached value comes back as is, which is null before any computation.
        if (cur < diff && ctx != null)
        {
            // The time is stamped before the lookup, so a lookup that finds nothing is not retried
            // for a day.
            lastCheckTime = System.currentTimeMillis();

            String launcher = getLauncherPackage(ctx);

            if (!TextUtils.isEmpty(launcher))
            {
                // Seems that we've got the default launcher
                ret = cachedPackage = launcher;
            }
            else
            {
                // We had to fallback to the actually running launchers
                ret = cachedPackage = "";

                Set<String> launchers = getLauncherPackages(ctx);

                ActivityManagerHelper runningSvc = new ActivityManagerHelper();
                runningSvc.apiManager = RTApiManager.getInstance();

                List<RunningAppProcessInfo> procs = runningSvc.getRunningAppProcesses(ctx);

                if (procs.size() > 0)
                {
                    int largestRankIdx = -1;
                    // The start value of 15 means only launchers with an oom adj below 15 can be
                    // picked. On ties the earlier process is kept.
                    int largestRankValue = 15;

                    int i = 0;
                    for (; i < procs.size(); ++i)
                    {
                        RunningAppProcessInfo proc = procs.get(i);

                        if (proc.pkgList != null && proc.pkgList.length > 0)
                        {
                            // Only the first package of each process is checked against the
                            // launcher set.
                            if (launchers.contains(proc.pkgList[0]))
                            {
                                int cur1 = OomAdjReader.readOomAdj(proc.pid);

                                // an adj of 6 or 7 ends the search at once
                                if (cur1 == 6 || cur1 == 7)
                                    break;
                                else if (cur1 < largestRankValue)
                                {
                                    largestRankValue = cur1;
                                    largestRankIdx = i;
                                }
                            }
                        }
                    }

                    // If we break, or if we run through all the processes, we may have an
                    // appropriate process at this point.

                    int idx = i == procs.size() ? largestRankIdx : i;

                    // After a break, i points at the process whose adj was 6 or 7, and it wins
                    // over the lowest-adj pick. After a full pass the lowest adj below 15 is used.
                    // An index of -1 leaves the empty string in place.
                    if (idx >= 0)
                        ret = cachedPackage = procs.get(idx).pkgList[0];
                }
            }
        }

        return ret;
    }

    /**
     * Singleton method
     */
    public static LauncherDetector getInstance()
    {
        // Creates the instance on the first call. The second null check inside the lock stops
        // racing callers from creating two.
        if (instance == null)
            synchronized (LauncherDetector.class)
            {
                if (instance == null)
                    instance = new LauncherDetector();
            }

        return instance;
    }

}
