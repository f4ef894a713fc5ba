package com.alterel.boost.acc.guide;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the accessibility guide windows when the user leaves the settings screen (another app
 * comes up or the system dialogs close).
 */
final class OpenAccReceiver extends BroadcastReceiver {
    final OpenAccGuideManager manager;

    OpenAccReceiver(OpenAccGuideManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        manager.show();
    }
}
