/*
 * Holds the static filter state shared by the notification services. It keeps a fixed set of
 * system packages whose notifications are ignored, a set of configured packages whose
 * notifications go to the float window, and the saverEnabled flag. loadConfiguredPackages fills
 * the configured set from settings and seeds the defaults on first use. NotificationReceiver
 * replaces that set on a cfg broadcast and sets saverEnabled on an enable broadcast.
 * registerReceiver and unregisterReceiver share one static receiver, so they must be paired on the
 * same context.
 */
package com.cmcm.iswipe.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.cmcm.iswipe.settings.SwipeSettings;
import com.drarivik.notificationlib.notificationhelper.DefaultNotificationPackages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MessageFilterUtils {

    /**
     * Lookups use lower-cased package names, so the entries are written lower-case. The set is
     * unmodifiable after static init.
     */
    public static final Set<String> SYSTEM_PACKAGES;

    static {
        Set<String> tmp = new HashSet<String>();
        tmp.add("android");
        tmp.add("com.android.systemui");
        tmp.add("com.android.providers.downloads");
        tmp.add("com.sec.android.providers.downloads");
        SYSTEM_PACKAGES = Collections.unmodifiableSet(tmp);
    }
    private static final String TAG =MessageFilterUtils.class.getSimpleName();
    /**
     * Written by NotificationReceiver on ENABLE_ACTION and read by AccessibilityKillService. It
     * stays false until the first enable broadcast arrives.
     */
    static boolean saverEnabled = false;

    /**
     * Static and shared with no locking. NotificationListener reads it with lower-cased names.
     * loadConfiguredPackages only adds to it, so entries from earlier loads remain.
     */
    final static HashSet<String> configuredPackages = new HashSet<String>();
    public static void loadConfiguredPackages(Context context) {
        try {
            final SwipeSettings settings = SwipeSettings.getInstance(context);
            // On the first load the default packages are stored as alert apps and the flag is set.
            // Later loads then keep the saved list instead of reseeding it.
            if (!settings.getBoolean("swipe_msg_alert_default")) {
                final List<String> pkgs = new ArrayList<String>();
                List<String> appList = DefaultNotificationPackages.getDefaultPackages(context);
                settings.setAlertApps(appList);
                settings.putBoolean("swipe_msg_alert_default", true);
            }

            // The stored list is one string separated by '#'. An empty value adds nothing.
            String pkglist = SwipeSettings.getInstance(context).getString("swipe_msg_alert", "");

            Log.e(TAG, pkglist);
            // split
            String[] pkgs = splitPackageList(pkglist);
            if (pkgs != null) {
                for (String pkg : pkgs) {
                    configuredPackages.add(pkg);
                    Log.e(TAG, pkg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A single static receiver is shared by every registration. Unregistering it when it is not
     * registered makes Context.unregisterReceiver throw IllegalArgumentException.
     */
    private static final NotificationReceiver receiver = new NotificationReceiver();

    public static void registerReceiver(Context context) {
        if (context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(NotificationReceiver.CFG_ACTION);
        filter.addAction(NotificationReceiver.ENABLE_ACTION);
        // On API 33 and above the receiver is registered as not exported, so other apps'
        // broadcasts of these two actions do not reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregisterReceiver(Context context) {
        if (context == null) {
            return;
        }
        context.unregisterReceiver(receiver);
    }

    /**
     * Returns null for null or empty input. String.split drops trailing empty strings, so "a#b#"
     * gives two entries while "#a" gives an empty first entry.
     */
    private static String[] splitPackageList(String pkglist) {
        String [] pkgs = null;
        try {
            if (!TextUtils.isEmpty(pkglist)) {
                pkgs = pkglist.split("#");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pkgs;
    }

    public static final class NotificationReceiver extends BroadcastReceiver {

        static final String CFG_ACTION = "com.alterel.service.NotificationListener.cfg";
        static final String ENABLE_ACTION = "com.alterel.service.NotificationListener.enable";

        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent == null || intent == null) {
                return;
            }
            try {
                String action = intent.getAction();
                // A cfg broadcast replaces the whole configured set with the '#'-separated
                // "cfg_pkgs" extra, so "x.y#z.w" leaves exactly those two names.
                if (CFG_ACTION.equals(action)) {
                    String pkgs = intent.getStringExtra("cfg_pkgs");
                    Log.e("Notification", "NotificationReceiver -> onReceive"+pkgs);
                    String [] packages = splitPackageList(pkgs);
                    if (configuredPackages.size() >= 0) {
                        configuredPackages.clear();
                    }
                    for (String pkg: packages) {
                        configuredPackages.add(pkg);
                    }
                }
                if (ENABLE_ACTION.equals(action)) {
                    // A missing "cfg_saver" extra counts as true.
                    saverEnabled = intent.getBooleanExtra("cfg_saver", true);
                }
            } catch (Throwable t) {
                try {
                    Log.e("Notification", "NotificationReceiver -> onReceive: cannot cancel: " + t.getClass().getSimpleName() + " " + t.getMessage());
                } catch (RuntimeException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
