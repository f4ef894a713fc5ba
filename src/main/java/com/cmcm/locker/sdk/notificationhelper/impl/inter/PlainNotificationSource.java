/*
 * Wraps a bare Notification and its package name when there is no status-bar record, so it always
 * reports a null tag and an id of zero.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.inter;

import android.app.Notification;

public final class PlainNotificationSource implements NotificationSource {
    private Notification notification;
    private String packageName;
    private long time;

    public PlainNotificationSource(Notification notification, String packageName, long time) {
        this.notification = notification;
        this.packageName = packageName;
        this.time = time;
    }

    @Override
    public final Notification getNotification() {
        return notification;
    }

    @Override
    public final String getPackageName() {
        // A null package becomes an empty string, so callers can call string methods on the result
        // without a null check.
        return packageName == null ? "" : packageName;
    }

    @Override
    public final String getTag() {
        return null;
    }

    @Override
    public final int getId() {
        return 0;
    }
}
