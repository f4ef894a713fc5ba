/*
 * Popup dismiss listener that first lets the owning settings object react to the closed popup and
 * then, if a callback was supplied, signals that the app list is ready.
 */
package com.cmcm.iswipe.settings;

import android.widget.PopupWindow;

import com.alterel.swipe.AppListCallback;

final class DismissCallback implements PopupWindow.OnDismissListener {

    final SwipeSettings owner;
    final AppListCallback callback;

    DismissCallback(final SwipeSettings settings, final AppListCallback listCallback) {
        owner = settings;
        callback = listCallback;
    }

    @Override
    public final void onDismiss() {
        owner.onAppPopupDismissed();
        if (null != callback) {
            callback.onListReady();
        }
    }
}
