/*
 * Resolves an app's display label from its package name and can keep the results in labelCache,
 * keyed by package name. In the default mode, getLabel builds a fresh LabelNameModel through
 * buildLabelModel on each call. In a cache mode it reuses the stored model until the package's
 * lastUpdateTime passes the model's createTime. The single instance holds the application's
 * PackageManager, so it is created when the class loads and needs the attached base context to be
 * ready at that point.
 */
package com.cmcm.iswipe.util;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.bean.LabelNameModel;

import java.util.HashMap;

/**
 * 通过包名获取label name
 *
 * 
 */
public final class LabelNameUtil {

    private static LabelNameUtil instance = new LabelNameUtil();

    /**
     * mode picks the branch in getLabel and starts as modeOff; modeCache and modeCacheOnly share
     * the value 3, so either one selects the cached path.
     */
    private int modeOff = 1;
    private int modeOn = 2;
    private int modeCache = 3;
    private int modeCacheOnly = 3;
    private int mode = modeOff;

    PackageManager packageManager;
    private HashMap<String, LabelNameModel> labelCache;

    private LabelNameUtil() {
        packageManager = SwipeApplication.getAttachedBaseContext().getApplicationContext()
                .getPackageManager();
        labelCache = new HashMap<String, LabelNameModel>();
    }

    public static LabelNameUtil getInstance() {
        return instance;
    }

    /**
     * Returns pkgName whenever no model can be built, for example when the package is not
     * installed.
     */
    public final String getLabel(String pkgName, PackageInfo pkgInfo) {
        String retValue = pkgName;

        if ((mode == modeCacheOnly) || (mode == modeCache)) {
            LabelNameModel model = getCachedLabel(pkgName);
            if (model == null) {
                model = buildLabelModel(pkgName, pkgInfo);
                if (model != null) {
                    cacheLabel(pkgName, model);
                }
                if (model != null) {
                    retValue = model.description;
                }
            } else {
                // A cached model is stale when its createTime is older than
                // pkgInfo.lastUpdateTime: a model cached at 1000 for an app updated at 2000 is
                // rebuilt. Without pkgInfo, or before GINGERBREAD, the cached label is returned as
                // it is.
                LabelNameModel finalModel = model;
                if ((Build.VERSION.SDK_INT
                        >= Build.VERSION_CODES.GINGERBREAD)
                        && (pkgInfo != null)
                        && (model.createTime < pkgInfo.lastUpdateTime)) {
                    // 缓存已过期，重新获取
                    LabelNameModel rebuilt = buildLabelModel(pkgName, pkgInfo);
                    // If the rebuild fails, the stale model's label is still returned.
                    if (rebuilt != null) {
                        finalModel = rebuilt;
                        cacheLabel(pkgName, finalModel);
                    }
                }
                retValue = finalModel.description;
            }
        } else {
            LabelNameModel model = buildLabelModel(pkgName, pkgInfo);
            if (model != null) {
                retValue = model.description;
            }
        }

        return retValue;
    }

    private void cacheLabel(String pkgName, LabelNameModel labelModel) {
        // Both cache methods lock on the same interned string literal, so their reads and writes
        // of the HashMap do not overlap.
        synchronized ("LabelNameUtil") {
            labelCache.put(pkgName, labelModel);
        }
    }

    private LabelNameModel getCachedLabel(String pkgName) {
        synchronized ("LabelNameUtil") {
            return labelCache.get(pkgName);
        }
    }

    @SuppressLint("NewApi")
    private LabelNameModel buildLabelModel(String pkgName, PackageInfo pkgInfo) {
        // A missing pkgInfo is fetched here; if the lookup fails it stays null and the method
        // returns null.
        if (pkgInfo == null) {
            try {
                pkgInfo = packageManager.getPackageInfo(pkgName, 0);
            } catch (PackageManager.NameNotFoundException |RuntimeException e1) {
            }
        }
        LabelNameModel model = null;
        if (pkgInfo != null) {
            ApplicationInfo applicationInfo = pkgInfo.applicationInfo;

            model = new LabelNameModel();

            if (applicationInfo != null) {
                try {
                    // A label that fails to load leaves description null, which then falls back to
                    // pkgName below.
                    if (applicationInfo.loadLabel(packageManager) != null) {
                        model.description = applicationInfo.loadLabel(packageManager)
                                .toString();
                    }
                } catch (Resources.NotFoundException e) {
                    model.description = null;
                }
            }

            if (model.description == null) {
                model.description = pkgName;
            }

            model.name = pkgName;

            // createTime records the package's lastUpdateTime, not the time of caching, so
            // getLabel can compare it directly; older platforms store 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            	 model.createTime=pkgInfo.lastUpdateTime;
            }
            else {
                model.createTime=0L;
            }

        }
        return model;
    }
}
