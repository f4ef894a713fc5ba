package com.alterel.function.boost.dao;

import android.content.Context;

import com.alterel.function.watcher.AppInfo;

import java.util.Map;

/**
 * The app-open records the watcher keeps (table app_detect), by package name.
 */
public final class WatcherAppInfos {
    private static WatcherAppInfos instance;
    private final Context context;

    private WatcherAppInfos(Context context) {
        this.context = context;
    }

    public static synchronized WatcherAppInfos getInstance(Context context) {
        if (instance == null) {
            instance = new WatcherAppInfos(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * null when the records cannot be read.
     */
    public Map<String, AppInfo> getAppInfos() {
        return DaoManager.getDao(context).getAllAppInfos();
    }
}
