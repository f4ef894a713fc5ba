package com.alterel.service.watcher;

import com.alterel.function.watcher.AppInfo;

import java.util.HashMap;

/**
 * The app-open records of this watch session, by package name, as the recorder last saved them.
 */
public final class AppInfoCache {
    private static final AppInfoCache instance = new AppInfoCache();
    private final HashMap<String, AppInfo> infos = new HashMap<>();

    public static AppInfoCache getInstance() {
        return instance;
    }

    public synchronized AppInfo get(String pkg) {
        return infos.get(pkg);
    }

    public synchronized void put(AppInfo info) {
        infos.put(info.getPackageName(), info);
    }

    public synchronized void clear() {
        infos.clear();
    }
}
