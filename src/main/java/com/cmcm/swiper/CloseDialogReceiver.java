package com.cmcm.swiper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The system closes its dialogs when the user presses home or opens the recent apps: home is
 * passed on as a left swipe, recent apps as a right swipe.
 */
final class CloseDialogReceiver extends BroadcastReceiver {
    final DialogReceiverManager manager;

    CloseDialogReceiver(DialogReceiverManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String reason = intent.getStringExtra("reason");
        if (manager.callback == null || reason == null) {
            return;
        }
        if (reason.equals("homekey")) {
            manager.callback.onSwipeLeft();
        } else if (reason.equals("recentapps")) {
            manager.callback.onSwipeRight();
        }
    }
}
