/*
 * Listens for package-added events from MonitorManager. Each new package name is handed to a
 * SwipeAlertPackageSaver posted on the background thread, so newly installed apps join the saved
 * alert-app list. NotificationListener creates this listener and registers it.
 */
package com.cmcm.iswipe.notification;

import android.content.Intent;

import com.alterel.base.util.concurrent.BackgroundThread;
import com.ixvatra.security.curlmonitor.MonitorListener;
import com.ixvatra.security.curlmonitor.MonitorManager;

final class MonitorEventListener implements MonitorListener {

    final NotificationListener listener;

    MonitorEventListener(NotificationListener listener) {
        this.listener = listener;
    }

    @Override
    public final int onEvent(int event, Object object1, Object object2) {
        if (event == MonitorManager.typePackageAdded) {
            // For this event the second argument is the broadcast Intent, whose data URI has the
            // form "package:<name>". The scheme-specific part is the bare package name.
            String pkgName = ((Intent) object2).getData().getSchemeSpecificPart();
            BackgroundThread.post(new SwipeAlertPackageSaver(this, pkgName));
        }
        // The return value is 0 for every event.
        return 0;
    }
}
