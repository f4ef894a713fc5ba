/*
 * Collects, once at construction, the package names of the activities that resolve the home
 * intent, then answers membership queries against that set. Nothing refreshes the set afterwards.
 */
package com.alterel.function.boost.process;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import android.util.ArraySet;

import java.util.List;

public final class HomeAppFilter {

    /**
     * 桌面类应用
     */
    private ArraySet<String> homePackages = new ArraySet<>();

    /**
     * 构造函数
     */
    public HomeAppFilter(Context context) {
        super();

        /* prepare the home packages list */
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        List<ResolveInfo> homes = null;
        try {
            // MATCH_DEFAULT_ONLY keeps only activities that accept the default category. If the
            // query throws NoSuchFieldError the set stays empty, and isHomePackage then returns
            // false for every package.
            homes = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch(NoSuchFieldError e) {
            //nothing
        }

        if(homes != null && homes.size() > 0) {
            // Loop through all activities that can handle this intent.
            for(ResolveInfo home : homes) {
                // Entries without activity info or with an empty package name are skipped. Several
                // home activities in one package are stored once.
                if ((home.activityInfo == null)
                        || TextUtils.isEmpty(home.activityInfo.packageName)) {
                    continue;
                }

                if (!homePackages.contains(home.activityInfo.packageName)) {
                    // Record the package name.
                    homePackages.add(home.activityInfo.packageName);
                }
            }
        }
    }


    public final boolean isHomePackage(String pkg) {
        return homePackages.contains(pkg);
    }

}
