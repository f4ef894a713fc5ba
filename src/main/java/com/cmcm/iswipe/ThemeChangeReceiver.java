package com.cmcm.iswipe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver that refreshes the settings activity when a theme change is announced.
 */
final class ThemeChangeReceiver extends BroadcastReceiver {
    final FloatSwipeSettingsActivity activity;

    ThemeChangeReceiver(FloatSwipeSettingsActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Any other action is ignored, and the comparison is null-safe if the intent has no
        // action.
        if ("swipe_theme_changed_action".equals(intent.getAction())){
            // Permission states are refreshed first, then the overall state.
            activity.refreshPermissionStates();
            activity.refreshState();
        }
    }
}
