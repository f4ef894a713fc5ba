package com.alterel.boost.acc.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the usage-access overlay when the user leaves the settings screen (another app comes up or
 * the system dialogs close).
 */
final class UsageGuideCloseReceiver extends BroadcastReceiver {
    final UsageGuideManager manager;

    UsageGuideCloseReceiver(UsageGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.dismissGuide();
    }
}
