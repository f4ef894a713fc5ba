/*
 * Broadcast receiver that copies the LED light status extra into its owning LedLightTool.
 */
package com.alterel.ui.floatwindow.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class LedLightReceiver extends BroadcastReceiver {
    final LedLightTool owner;
    
    LedLightReceiver(LedLightTool off) {
        super();
        this.owner = off;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        boolean light = intent.getBooleanExtra("status", false);
        // A missing "status" extra counts as off. Listeners are notified only when the value
        // actually changes, so a repeated broadcast causes no extra notification.
        if (this.owner.lightOn != light) {
            this.owner.lightOn = light;
            this.owner.notifyChanged();
        }
    }

}
