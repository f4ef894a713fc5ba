package com.alterel.function.boost.wrapper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives CLOSE_SYSTEM_DIALOGS, registered by StartDetectTask when permission is missing. It
 * retries detection when the home key is pressed.
 */
final class HomeKeyReceiver extends BroadcastReceiver {
    final TopWatchManager manager;

    HomeKeyReceiver(TopWatchManager manager) {
        this.manager = manager;
    }


    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (context != null) {
                new StringBuilder("\n      home       key      intent.getStringExtra(reason)").append(intent.getStringExtra("reason"));
                // Only the "homekey" reason triggers a retry. Other reasons for closing dialogs
                // are ignored.
                if ("homekey"
                        .equals(intent.getStringExtra("reason"))) {
                    manager.stopHomeListener(context);
                    manager.startDetect(context);
                }
            }
        }

    }
}
