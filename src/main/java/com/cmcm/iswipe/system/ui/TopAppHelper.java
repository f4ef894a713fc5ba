package com.cmcm.iswipe.system.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import com.cmcm.iswipe.system.UsageStatsHelper;

import java.util.List;

/**
 * Finds the app in the foreground: from the running tasks on old releases, from usage stats on
 * new ones.
 */
public final class TopAppHelper {
    /** When getTopPackageByUsage last ran. */
    static long lastQueryTime;
    /** Set while a TopAppRefreshTask is querying. */
    boolean refreshing;

    /**
     * The package of the top task, or null when none can be read.
     */
    static String getTopPackage(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return null;
        }
        return tasks.get(0).topActivity.getPackageName();
    }

    /**
     * The package last moved to the foreground in the past minute, or null.
     */
    static String getTopPackageByUsage(Context context) {
        long now = System.currentTimeMillis();
        ComponentName component = UsageStatsHelper.getForegroundComponent(now - 60000L, now);
        return component == null ? null : component.getPackageName();
    }
}
