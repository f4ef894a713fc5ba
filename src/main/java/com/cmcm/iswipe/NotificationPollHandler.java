/*
 * Polls on a Handler until notification access is enabled, keeping its count in the static
 * NotificationActivity.clickCount shared with the activity.
 */
package com.cmcm.iswipe;

import android.os.Handler;
import android.os.Message;

import com.drarivik.notificationlib.notificationhelper.DefaultNotificationPackages;

final class NotificationPollHandler extends Handler {

    final NotificationActivity activity;

    NotificationPollHandler(NotificationActivity activity){
        this.activity = activity;
    }

    // Message 1 ends polling; otherwise polls every 500 ms, at most 60 times
    @Override
    public final void handleMessage(Message msg) {
        if(msg.what == 1) {
            // Forcing the count to 60 makes the next pending poll message take the reset branch
            // and stop posting.
            NotificationActivity.clickCount = 60;
        } else if(DefaultNotificationPackages.isNotificationEnabled(this.activity)) {
            if(this.activity.smsSwitchHidden != true) {
                activity.settings.setSmsEnabled(true);
                NotificationActivity.turnSwitchOn(this.activity.smsSwitch);
            }
            NotificationActivity.restartActivity(activity);
        } else if(NotificationActivity.clickCount >= 60) {
            NotificationActivity.clickCount = 0;
        } else {
            ++NotificationActivity.clickCount;
            sendEmptyMessageDelayed(0, 500);
        }

    }
}
