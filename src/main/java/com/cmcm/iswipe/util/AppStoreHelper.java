/*
 * Starts activities without letting exceptions escape and answers questions about installed
 * packages through the PackageManager. startActivitySafely is the shared launch path for
 * openMarket and sendEmail. Each package lookup turns a failure into false, null or an empty
 * string instead of throwing.
 */
package com.cmcm.iswipe.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public final class AppStoreHelper {

    /**
     * Any exception from startActivity, such as no activity matching the intent, is swallowed and
     * reported as false.
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {

        }
        return false;
    }

    public static boolean openMarket(String packageName, Context context) {
        if ((null == packageName) || (packageName.length() == 0)) {
            return false;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK lets the market page start from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse("market://details?id=" + packageName));
        return startActivitySafely(context, intent);
    }

    private static boolean isPackageInstalled(Context context, String pkgName) {
        if (context == null) {
            return false;
        }
        try {
            // A package counts as installed only if getPackageInfo does not throw; any exception,
            // including a missing package, gives false.
            context.getPackageManager().getPackageInfo(pkgName,
                    PackageManager.GET_GIDS);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isPlayStoreAvailable(Context context) {
        if (context != null) {
            // Is Google Play Installed ?
            if (isPackageInstalled(context, "com.android.vending")) {
                // Is Google Services a system app ?
                PackageInfo gsfPackageInfo = getPackageInfoSafe(context,
                        "com.google.android.gsf");
                // Tests the lowest bit of the gsf package's applicationInfo.flags; a missing
                // package gives null info and so false.
                if (gsfPackageInfo != null
                        && (gsfPackageInfo.applicationInfo.flags & 1) == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private static PackageInfo getPackageInfoSafe(Context context, String pkgName) {
        try {
            return (context != null) ? context.getPackageManager()
                    .getPackageInfo(pkgName, 0) : null;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        // Returns "" when the app's own package is not found; versionName may still be null if the
        // package declares none.
        String versionName = "";
        try {
            String pkName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(pkName,
                    0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static void sendEmail(Context context, String email) {
        final Intent intent = new Intent(Intent.ACTION_SENDTO);
        // The string is parsed unchanged as the SENDTO data, so callers pass a full URI rather
        // than a bare address.
        intent.setData(Uri.parse(email));
        AppStoreHelper.startActivitySafely(context, intent);
    }
}
