/*
 * Uniform accessor for a notification plus the package, tag and id it was posted with.
 */
package com.cmcm.locker.sdk.notificationhelper.impl.inter;

import android.app.Notification;

public interface NotificationSource {
    Notification getNotification();
    String getPackageName();
    String getTag();
    int getId();
}
