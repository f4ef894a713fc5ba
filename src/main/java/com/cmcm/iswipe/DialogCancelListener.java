/*
 * When the dialog is cancelled, refreshes the settings activity's permission states first and then
 * its general state, so the state refresh sees current permissions.
 */
package com.cmcm.iswipe;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener {

    final FloatSwipeSettingsActivity activity;

    DialogCancelListener(FloatSwipeSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.refreshPermissionStates();
        this.activity.refreshState();
    }
}
