/*
 * Adapts an Activity to NotifyCallback: the enabled check goes to DefaultNotificationPackages.
 * Once access turns on, it relaunches the activity's own class and then sends a broadcast with a
 * fixed action. A timed-out report does nothing.
 */
package com.drarivik.notificationlib.notificationhelper;

import android.app.Activity;
import android.content.Intent;

/**
 * 通知栏状态
 *
 */
public final class ActivityNotifyCallback implements NotifyCallback {

    Activity activity;
    public ActivityNotifyCallback(Activity activity) {
        this.activity = activity;
    }


    @Override
    public final boolean isNotificationEnabled() {
        return DefaultNotificationPackages.isNotificationEnabled(activity);
    }

    @Override
    public final void onGuideStateChanged(boolean timedOut) {
        if (!timedOut) {
            // if enabled, restart transit activity
            Intent intent = new Intent();
            intent.setClass(this.activity, activity.getClass());
            // CLEAR_TOP together with SINGLE_TOP hands the intent to an existing instance of the
            // activity at the top, instead of stacking a new copy on it.
            intent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);

            Intent redDotIntent = new Intent();
            redDotIntent.setAction("com.cm.swiper.updatereddot");
            activity.sendBroadcast(redDotIntent);
        }
    }
}
