/*
 * Deletes the app_category rows of the given package names, one delete per name, when
 * DiskCache.loadCategories posts it to a background thread; empty names and a null resolver are
 * skipped.
 */
package com.cmcm.allapps.cache;

import android.text.TextUtils;

import com.alterel.provider.SafeContentResolver;

import java.util.List;

final class CategoryPruneTask implements Runnable {
    final DiskCache cache;
    final List<String> packageNames;

    CategoryPruneTask(DiskCache cache, List<String> packageNames) {
        this.cache = cache;
        this.packageNames = packageNames;
    }

    @Override
    public final void run() {
        for (String pkgName : packageNames) {
            SafeContentResolver db = cache.getDatabase();
            if (db != null && !TextUtils.isEmpty(pkgName)) {
                db.delete("app_category", "pkg_name=?",
                        new String[]{pkgName});
            }
        }
    }
}
