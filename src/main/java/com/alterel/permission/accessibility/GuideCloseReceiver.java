package com.alterel.permission.accessibility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the guide window when the system closes its dialogs (Home, recent apps).
 */
final class GuideCloseReceiver extends BroadcastReceiver {
    final AccessibilityGuidePopWindow owner;

    GuideCloseReceiver(AccessibilityGuidePopWindow owner, byte unused) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        owner.dismiss();
    }
}
