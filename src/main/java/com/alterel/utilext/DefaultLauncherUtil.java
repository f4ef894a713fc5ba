package com.alterel.utilext;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

/**
 * Package facts the process scan records for each package.
 */
public final class DefaultLauncherUtil {
    /**
     * null when the package is not installed.
     */
    public static PackageInfo getPackageInfo(Context context, String pkgName) {
        try {
            return context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isSystemApp(ApplicationInfo info) {
        return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    /**
     * Whether a preinstalled package is part of the system core: persistent, or running under a
     * system uid.
     */
    public static boolean getPreinstInfo(Context context, PackageInfo packageInfo) {
        ApplicationInfo info = packageInfo == null ? null : packageInfo.applicationInfo;
        return info != null && ((info.flags & ApplicationInfo.FLAG_PERSISTENT) != 0
                || info.uid < Process.FIRST_APPLICATION_UID);
    }

    /**
     * The label the launcher shows, or the package name when it has none.
     */
    public static String getAppName(Context context, ApplicationInfo info) {
        PackageManager pm = context.getPackageManager();
        CharSequence label = info.loadLabel(pm);
        return label == null ? info.packageName : label.toString();
    }
}
