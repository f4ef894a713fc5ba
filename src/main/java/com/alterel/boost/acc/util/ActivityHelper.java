/*
 * Static helpers that start an activity without letting an exception escape, and that test whether
 * a package is installed.
 */
package com.alterel.boost.acc.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public final class ActivityHelper {
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // Any exception, such as ActivityNotFoundException, is printed and reported as false
            // instead of propagating.
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isPackageInstalled(Context context, String pkg) {
        if (context == null || pkg == null) {
            return false;
        }
        try {
            // Reaching the next line means the package was found; a lookup failure, such as
            // NameNotFoundException, returns false.
            context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_GIDS);
        } catch (Exception e) {
            return false;
        }
        return true;
    }
}
