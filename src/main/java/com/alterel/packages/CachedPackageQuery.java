/*
 * Package query that loads the installed package list once and keeps it, then filters it through
 * the app filter on every call. It is the variant used outside the service process.
 */
package com.alterel.packages;

import android.content.pm.PackageInfo;

import com.alterel.curlfloat.AppFilter;

import java.util.ArrayList;
import java.util.List;

final class CachedPackageQuery extends PackageQuery {
    final PackageManagerHelper owner2;

    private CachedPackageQuery(PackageManagerHelper packageManagerHelper) {
        super(packageManagerHelper, (byte) 0);
        this.owner2 = packageManagerHelper;
    }

    /**
     * The byte argument is ignored; it only selects this package-private entry point.
     */
    CachedPackageQuery(PackageManagerHelper packageManagerHelper, byte b) {
        this(packageManagerHelper);
    }

    private int stateNone = 0;
    private int stateLoading = 1;
    private int stateLoaded = 2;
    private int state = stateNone;
    private List<PackageInfo> cachedPackages = null;

    @Override
    public final List<PackageInfo> getInstalledPackages() {
        // Locking on this object makes concurrent first calls load the list only once.
        synchronized (this) {
            if (this.cachedPackages == null) {
                // A failed load leaves the cache null, so the next call tries again.
                this.cachedPackages = PackageManagerHelper.getInstalledPackages(packageManager);
                this.state = this.stateLoaded;
            }
            if (this.cachedPackages == null)
                return null;
            // A new list is built on each call, so callers can change it without touching the
            // cache.
            List<PackageInfo> outList = new ArrayList<PackageInfo>();
            for (PackageInfo packageInfo : this.cachedPackages) {
                // 僅僅添加cached中是用戶程序的部分。
                if (AppFilter.accept(packageInfo.applicationInfo)) {
                    outList.add(packageInfo);
                }
            }
            return outList;
        }
    }
}
