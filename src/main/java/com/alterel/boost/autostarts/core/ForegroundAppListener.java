/*
 * Receives foreground-app notifications and forwards each package name to AutostartService, both
 * through setFgPkgName and by recording it in lastFgPkgName.
 */
package com.alterel.boost.autostarts.core;

import android.os.IBinder;
import android.util.Log;

import com.alterel.watcher.IAppLaunchNotify;

final class ForegroundAppListener implements IAppLaunchNotify {
    final AutostartService service;

    ForegroundAppListener(AutostartService autostartService) {
        this.service = autostartService;
    }

    @Override
    public final void setForegroundPkg(String pkg) {
        Log.d("AutostartService", "set fg pkgname:" + pkg);
        this.service.setFgPkgName(pkg);
        // This field is assigned only after setFgPkgName returns.
        this.service.lastFgPkgName = pkg;
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }
}
