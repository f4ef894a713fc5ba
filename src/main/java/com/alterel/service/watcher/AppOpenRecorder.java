package com.alterel.service.watcher;

import android.os.IBinder;

import com.alterel.function.watcher.AppInfo;

/**
 * Keeps the watcher's record of each opened app: its last open time and open count, saved to the
 * app_detect table (which the boost scan reads for recently used apps).
 */
public final class AppOpenRecorder implements com.alterel.watcher.IAppLaunchNotify {
    final AppOpenWatcher watcher;

    public AppOpenRecorder(AppOpenWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void setForegroundPkg(String pkg) {
        AppInfo info = AppInfoCache.getInstance().get(pkg);
        if (info == null && watcher.boostData != null) {
            info = watcher.boostData.getAppInfo(pkg);
        }
        if (info == null) {
            info = new AppInfo();
        }
        info.setPackageName(pkg);
        info.setLastOpenTime(System.currentTimeMillis());
        info.setTotalOpenCount(info.getTotalOpenCount() + 1);
        AppInfoCache.getInstance().put(info);
        if (watcher.boostData != null) {
            watcher.boostData.saveAppInfo(info);
        }
    }

    @Override
    public IBinder asBinder() {
        return null;
    }
}
