/*
 * Keeps one process-wide list of activities, without nulls or duplicates. Whether tracking is on
 * is decided once, in the constructor, from the device id; when it is off, add and remove do
 * nothing. The list is public, so any other reader should hold lock, as add and remove do.
 */
package com.telbenex.business.sdk.utils;

import android.app.Activity;

import com.telbenex.business.sdk.config.DeviceInfoSingleton;

import java.util.ArrayList;
import java.util.List;

public final class ActivityTracker {
    public List<Activity> activities = new ArrayList<Activity>();

    public Object lock = new Object();
    public boolean enabled = false;
    private static ActivityTracker instance = null;

    private ActivityTracker() {
        String deviceId = DeviceInfoSingleton.getInstance().getDeviceId();
        // Only an exact match of the device id with this literal turns tracking on.
        if (deviceId.equals("battery_doctor")) {
            enabled = true;
        }
    }

    public static ActivityTracker getInstance() {
        if (instance == null) {
            instance = new ActivityTracker();
        }
        return instance;
    }

    public final void addActivity(final Activity a) {
        if (!enabled) {
            return;
        }

        synchronized (lock) {
            if (a != null) {
                if (!activities.contains(a)) {
                    activities.add(a);
                }
            }
        }
    }

    public final void removeActivity(final Activity a) {
        if (!enabled) {
            return;
        }

        synchronized (lock) {
            activities.remove(a);
        }
    }
}
