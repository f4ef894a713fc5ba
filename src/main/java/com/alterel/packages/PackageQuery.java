/*
 * Reads installed packages and content providers through the package manager of the owning
 * helper's context. This base version fetches the package list anew on each call and keeps only
 * the entries the app filter accepts; the caching subclass overrides that method.
 */
package com.alterel.packages;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.alterel.curlfloat.AppFilter;

import java.util.ArrayList;
import java.util.List;

public class PackageQuery {
    final PackageManagerHelper owner;
    PackageManager packageManager;

    private PackageQuery(PackageManagerHelper packageManagerHelper) {
        this.owner = packageManagerHelper;
        this.packageManager = owner.context.getPackageManager();
    }

    PackageQuery(PackageManagerHelper packageManagerHelper, byte b) {
        this(packageManagerHelper);
    }

    /**
     * Returns null on any failure, such as an unknown package name, after printing the stack
     * trace.
     */
    public final ProviderInfo[] getProviders(String packageName) {
        ProviderInfo[] providers;
        try {
            providers = packageManager.getPackageInfo(packageName,
                PackageManager.GET_PROVIDERS).providers;
        } catch (Exception e) {
            providers = null;
            e.printStackTrace();
        }
        return providers;
    }

    public List<PackageInfo> getInstalledPackages() {
        List<PackageInfo> packages = PackageManagerHelper.getInstalledPackages(packageManager);
        // Null here means the fetch failed, and it is passed on rather than turned into an empty
        // list.
        if (packages == null)
            return null;
        List<PackageInfo> outList = new ArrayList<PackageInfo>();
        // Only packages accepted by the app filter are copied into the new list.
        for (PackageInfo packageInfo : packages) {
            // 僅僅添加用戶程序的部分。
            if (AppFilter.accept(packageInfo.applicationInfo)) {
                outList.add(packageInfo);
            }
        }
        return outList;
    }
}
