/*
 * Reloads one package's label after it is installed and keeps the memory cache and, on Gingerbread
 * or later, the DAO in step.
 */
package com.cmcm.allapps.activity;

import android.annotation.SuppressLint;
import android.os.Build;

import com.cmcm.allapps.dao.DaoFactory;
import com.cmcm.allapps.dao.LabelNameDao;
import com.cmcm.iswipe.bean.LabelNameModel;

final class LabelRefreshTask implements Runnable {
    final LabelNameCache cache;
    final String packageName;
    LabelRefreshTask(LabelNameCache cache, String packageName) {
        this.cache = cache;
        this.packageName = packageName;
    }

    @SuppressLint("NewApi")
	@Override
    public final void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            LabelNameDao mainLabelDao = DaoFactory
                    .getInstance(cache.context);
            // The old cache entry is dropped under the shared lock before reloading, so a reader
            // cannot get the stale label after the reload has begun.
            synchronized ("LabelNameUtil") {
                mainLabelDao.hasLabel(packageName);
                // 先清除全局缓存中相对应的值，再读取
                cache.labelCache.remove(packageName);
            }
            // The package manager is queried outside the lock. If loading returns null, the entry
            // stays removed and nothing is saved.
            LabelNameModel labelModel = cache.loadLabelModel(packageName, null);
            if (labelModel != null) {
                cache.putCachedLabel(packageName, labelModel);
                mainLabelDao.saveLabel(labelModel);
            }
        } else {
            synchronized ("LabelNameUtil") {
                cache.labelCache.remove(packageName);
            }
            LabelNameModel labelModel = cache.loadLabelModel(packageName, null);
            if (labelModel != null) {
                cache.putCachedLabel(packageName, labelModel);
            }
        }
    }
}
