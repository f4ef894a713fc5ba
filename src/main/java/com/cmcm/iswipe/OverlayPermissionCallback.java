package com.cmcm.iswipe;

import com.alterel.permission.PermissionCallback;

/**
 * Overlay permission result handler for the settings activity.
 */
final class OverlayPermissionCallback implements PermissionCallback {
    final FloatSwipeSettingsActivity activity;

    OverlayPermissionCallback(FloatSwipeSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean granted) {
        // Only a grant turns swipe mode on with argument 0 and schedules a delayed refresh.
        if(granted) {
            this.activity.settings.setSwipeMode(true, 0);
            this.activity.postDelayedRefresh();
        }
        // Runs on denial as well, so the permission indicators always reflect the outcome.
        this.activity.refreshPermissionStates();
    }
}
