/*
 * Handles the notification permission result: a denial does nothing.
 */
package com.cmcm.iswipe;

import android.content.Intent;

import com.alterel.permission.PermissionCallback;

final class NotificationPermissionCallback implements PermissionCallback{
    final NotificationActivity activity;

    NotificationPermissionCallback(NotificationActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean granted) {
        // On grant, turns on the notification setting, then brings NotificationActivity to the
        // front with SINGLE_TOP and CLEAR_TOP so an existing instance is reused and activities
        // above it are finished. Finally it broadcasts "com.cm.swiper.updatereddot".
        if(granted) {
            this.activity.settings.setNotificationEnabled(true);
            Intent intent = new Intent();
            intent.setClass(this.activity, NotificationActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            this.activity.startActivity(intent);
            intent = new Intent();
            intent.setAction("com.cm.swiper.updatereddot");
            this.activity.sendBroadcast(intent);
        }
    }
}
