/*
 * Caches app labels by package name and keeps them current as packages come and go. The single
 * instance is built when the class loads, taking its context and package manager from
 * SwipeApplication's attached base context, so that context must exist before first use. Reads and
 * writes of labelCache lock on the string literal "LabelNameUtil", the same lock LabelRefreshTask
 * and LabelUpdateTask take. onEvent answers package added and removed events by posting those two
 * tasks to the background thread.
 */
package com.cmcm.allapps.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.cm.util.CacheMap;
import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.bean.LabelNameModel;
import com.ixvatra.security.curlmonitor.MonitorListener;
import com.ixvatra.security.curlmonitor.MonitorManager;

import java.util.List;

/**
 * 
 * 应用名获取
 *
 */
public final class LabelNameCache implements MonitorListener {

    public static LabelNameCache getInstance() {
        return instance;
    }
    private static LabelNameCache instance = new LabelNameCache();
    private int modeAuto = 1;
    private int modeManual = 2;
    int modeSystem = 3;
    int modeDefault = modeSystem;
    private final String languagePrefKey = "language_type_of_preference";
    private final String languageKey = "language_type";
    private String cachedLanguage = null;
    /**
     * 缓存应用名.
     */
    CacheMap<String, LabelNameModel> labelCache =
            new CacheMap<String, LabelNameModel>();
    /**
     * Both fields are filled at construction, which happens when the class first loads.
     */
    Context context = SwipeApplication.getAttachedBaseContext().getApplicationContext();
    PackageManager packageManager = SwipeApplication.getAttachedBaseContext().getApplicationContext().getPackageManager();
    private List<LabelNameModel> cachedPackages = null;
    int currentMode = modeAuto;
   

    private LabelNameCache() {
    }

    /**
     * Builds a label model for pkgName from a fresh package manager lookup. If the lookup throws,
     * the packageInfo passed in is used instead, and if that is null the result is null. The label
     * falls back to the package name when loadLabel gives null or its resources are missing.
     * lastUpdateTime is read only on Gingerbread or later and is 0 below it.
     */
    @SuppressLint("NewApi")
	final LabelNameModel loadLabelModel(String pkgName,
            PackageInfo packageInfo) {
    				
        LabelNameModel model = null;
        PackageInfo info = packageInfo;
        try {
            info = packageManager.getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        } catch (RuntimeException e) {
        }

        if (info != null) {
            ApplicationInfo applicationInfo = info.applicationInfo;

            model = new LabelNameModel();
            if (applicationInfo != null) {
                try {
                    if (applicationInfo.loadLabel(packageManager)!=null) {
                        model.label = applicationInfo.loadLabel(packageManager).toString();
                    }
                    
                } catch (Resources.NotFoundException e) {
                    model.label = null;
                }
            }
            if (model.label == null) {
                model.label = pkgName;
            }
            model.packageName = pkgName;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                model.lastUpdateTime = info.lastUpdateTime;
            } else {
                model.lastUpdateTime = 0;
            }
        }

        return model;
    }

    final LabelNameModel getCachedLabel(String pkgName) {
        // The string literal is interned, so every block that locks on "LabelNameUtil" shares this
        // one lock.
        synchronized ("LabelNameUtil") {
           return labelCache.get(pkgName);
        }
    }

    final void putCachedLabel(String pkgName, LabelNameModel labelNameModel) {
        synchronized ("LabelNameUtil") {
            labelCache.put(pkgName, labelNameModel);
        }
    }

    @Override
    public int onEvent(int eventId, Object arg1, Object event) {
        if (eventId == MonitorManager.typePackageAdded) {
            Intent intent = (Intent)event;
            String pkgName = intent.getData().getSchemeSpecificPart();
            BackgroundThread.post(new LabelRefreshTask(this, pkgName));
        } else if (eventId == MonitorManager.typePackageRemoved) {
            Intent intent = (Intent)event;
            String pkgName = intent.getData().getSchemeSpecificPart();
            long nowTime = System.currentTimeMillis();
            BackgroundThread.post(new LabelUpdateTask(this, pkgName, nowTime));
        }
        return 0;
    }

}
