/*
 * Runs on the background thread to add one newly installed package to the saved alert-app list. If
 * the list has never been seeded, it is first filled with the default packages. The list is then
 * read, copied with the new name added, and written back whole.
 */
package com.cmcm.iswipe.notification;

import com.cmcm.iswipe.SwipeApplication;
import com.cmcm.iswipe.settings.SwipeSettings;
import com.drarivik.notificationlib.notificationhelper.DefaultNotificationPackages;

import java.util.ArrayList;
import java.util.List;

final class SwipeAlertPackageSaver implements Runnable {

    SwipeAlertPackageSaver(MonitorEventListener monitorEventListener, String pkgName) {
        owner = monitorEventListener;
        packageName = pkgName;
    }

    final MonitorEventListener owner;
    final String packageName;

    @Override
    public final void run() {
        SwipeSettings settings = SwipeSettings.getInstance(SwipeApplication.getAttachedBaseContext());
            // Same first-use seeding as MessageFilterUtils.loadConfiguredPackages. Whichever runs
            // first stores the defaults, and the flag keeps the other from seeding again.
            if (!settings.getBoolean("swipe_msg_alert_default")) {
                List<String> appList= DefaultNotificationPackages.getDefaultPackages(SwipeApplication.getAttachedBaseContext());
                settings.setAlertApps(appList);
                settings.putBoolean("swipe_msg_alert_default", true);
            }
        List<String> pkgs = settings.getAlertApps();
        // Only a name not yet present causes a write. For example, the list [a, b] with package c
        // becomes [a, b, c], while package b writes nothing.
        if (!pkgs.contains(packageName)) {
            // Adds to a copy, not to the list returned by getAlertApps, and the copy is what gets
            // saved.
            List<String> newPkgs = new ArrayList<String>(pkgs);
            newPkgs.add(packageName);
            settings.setAlertApps(newPkgs);
        }
    }
}
