package com.alterel.utilext;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alterel.activitymanagerhelper.RunningAppProcessInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded (not system) apps among the running processes' packages. Readers that may run
 * before load has finished wait on lock until loaded is set.
 */
public final class AppListLoader {
    public final Object lock = new Object();
    public boolean loaded = false;
    private final List<String> downloaded = new ArrayList<>();

    public void load(Context context, List<RunningAppProcessInfo> processes) {
        List<String> pkgs = new ArrayList<>();
        if (context != null && processes != null) {
            for (RunningAppProcessInfo proc : processes) {
                if (proc == null || proc.pkgList == null) {
                    continue;
                }
                for (String pkg : proc.pkgList) {
                    if (pkgs.contains(pkg)) {
                        continue;
                    }
                    android.content.pm.PackageInfo info = DefaultLauncherUtil.getPackageInfo(context, pkg);
                    ApplicationInfo app = info == null ? null : info.applicationInfo;
                    if (app != null && !DefaultLauncherUtil.isSystemApp(app)) {
                        pkgs.add(pkg);
                    }
                }
            }
        }
        synchronized (lock) {
            downloaded.clear();
            downloaded.addAll(pkgs);
            loaded = true;
            lock.notifyAll();
        }
    }

    public List<String> getDownloadedPackages() {
        synchronized (lock) {
            return new ArrayList<>(downloaded);
        }
    }
}
