package com.telbenex.business.sdk.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the search screen when the home key dismisses the system dialogs.
 */
final class HomeKeyReceiver extends BroadcastReceiver {
    final Activity activity;

    HomeKeyReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason"))) {
            activity.finish();
        }
    }
}
