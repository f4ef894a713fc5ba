/*
 * Closes the owner's add-app popup without passing on any selection, then tells the callback the
 * list is ready.
 */
package com.cmcm.iswipe.settings;

import android.view.View;

import com.alterel.swipe.AppListCallback;

final class CancelClick implements View.OnClickListener {

    final SwipeSettings owner;
    final AppListCallback callback;

    CancelClick(final SwipeSettings settings, final AppListCallback listCallback) {
        owner = settings;
        callback = listCallback;
    }

    @Override
    public final void onClick(final View view) {
        if (null != owner.addAppPopup) {
            owner.addAppPopup.dismiss();
        }
        // Only onListReady is called here, so the callback gets no updated list from a cancel.
        if (null != callback) {
            callback.onListReady();
        }
    }
}
