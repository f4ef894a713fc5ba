/*
 * Builds a list of installed packages that have at least one launcher activity, asking the
 * PackageManager for activities matching the MAIN action with the LAUNCHER category and resolving
 * each package once to its PackageInfo. containsPackage does a linear search of the list built so
 * far, so a package with several launcher icons is added only at its first match.
 */
package com.cmcm.allapps.b;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.cmcm.iswipe.SwipeApplication;

import java.util.ArrayList;
import java.util.List;

public final class LauncherAppScanner {
    public static List<PackageInfo> getLauncherPackages() {
        PackageInfo packageInfo;
        Context context = SwipeApplication.getAttachedBaseContext().getApplicationContext();
        List<PackageInfo> list = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(intent, 0)) {
            // Packages already collected are skipped; an empty package name never counts as
            // collected.
            if (!containsPackage(resolveInfo.activityInfo.applicationInfo.packageName, list)) {
                packageInfo = null;
                try {
                    packageInfo = packageManager.getPackageInfo(resolveInfo.activityInfo.applicationInfo.packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                // A package removed between the query and this lookup throws NameNotFoundException
                // and is left out.
                if (packageInfo != null) {
                    list.add(packageInfo);
                }
            }
        }
        return list;
    }

    private static boolean containsPackage(String packName, List<PackageInfo> pkgs) {
        if (TextUtils.isEmpty(packName)) {
            return false;
        }
        for (PackageInfo pkgName : pkgs) {
            if (packName.equals(pkgName.packageName)) {
                return true;
            }
        }
        return false;
    }
}
