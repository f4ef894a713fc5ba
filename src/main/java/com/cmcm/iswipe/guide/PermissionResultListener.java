/*
 * Receives the result of the overlay-access request made by SwipeGuideActionHandler. It passes the
 * result to SwipeGuideActivity.updateSwipeState, then opens the float settings whether or not
 * access was granted.
 */
package com.cmcm.iswipe.guide;

import com.alterel.permission.PermissionCallback;

final class PermissionResultListener implements PermissionCallback {

    final SwipeGuideActionHandler actionHandler;

    PermissionResultListener(SwipeGuideActionHandler handler) {
        actionHandler = handler;
    }

    @Override
    public final void onResult(boolean granted) {
        SwipeGuideActivity.updateSwipeState(granted);
        actionHandler.activity.openFloatSettings();
    }
}
