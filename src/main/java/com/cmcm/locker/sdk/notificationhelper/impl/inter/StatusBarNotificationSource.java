/*
 * Adapts a StatusBarNotification to NotificationSource by forwarding each getter to the wrapped
 * record. The annotations tell lint these calls target API 18 (Jelly Bean MR2).
 */
package com.cmcm.locker.sdk.notificationhelper.impl.inter;

import android.annotation.TargetApi;
import android.app.Notification;
import android.os.Build;
import android.service.notification.StatusBarNotification;

public final class StatusBarNotificationSource implements NotificationSource {
    private StatusBarNotification statusBarNotification;

    public StatusBarNotificationSource(StatusBarNotification statusBarNotification) {
        this.statusBarNotification = statusBarNotification;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public final Notification getNotification() {
        return statusBarNotification.getNotification();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public final String getPackageName() {
        // With no wrapped record the package and the tag fall back to empty strings and the id to
        // zero. PlainNotificationSource differs here: its tag is always null.
        return statusBarNotification != null ? statusBarNotification
                .getPackageName() : "";
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public final String getTag() {
        return statusBarNotification != null ? statusBarNotification.getTag()
                : "";
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public final int getId() {
        return statusBarNotification != null ? statusBarNotification.getId()
                : 0;
    }
}
