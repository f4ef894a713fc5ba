package com.drarivik.notificationlib.notificationhelper;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import com.alterel.boost.acc.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Notification access of this app, and the messaging apps whose notifications are shown by
 * default.
 */
public final class DefaultNotificationPackages {
    /**
     * Whether the user gave this app's notification listener access.
     */
    public static boolean isNotificationEnabled(Context context) {
        String listeners = Settings.Secure.getString(context.getContentResolver(), "enabled_notification_listeners");
        return !TextUtils.isEmpty(listeners) && listeners.contains(context.getPackageName() + "/");
    }

    /**
     * The system screen where the user grants notification access.
     */
    public static Intent getNotificationIntent() {
        return new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
    }

    /**
     * The installed apps of PackageFilter's list.
     */
    public static List<String> getDefaultPackages(Context context) {
        List<String> packages = new ArrayList<String>();
        for (String packageName : PackageFilter.packageNames) {
            if (ActivityHelper.isPackageInstalled(context, packageName)) {
                packages.add(packageName);
            }
        }
        return packages;
    }
}
