package com.alterel.boost.acc.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears that the usage-access guide has ended (UsageTransparentActivity finished, granted or not):
 * stops listening and tells the callback openUsageSettings was given.
 */
final class UsageGuideResultReceiver extends BroadcastReceiver {
    final UsageGuideManager manager;

    UsageGuideResultReceiver(UsageGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.unregisterUsageReceiver();
        FinishCallback callback = manager.pendingCallback;
        manager.pendingCallback = null;
        if (callback != null) {
            callback.onFinished();
        }
    }
}
