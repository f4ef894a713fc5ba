/*
 * Reset button handler that puts the trigger mode back to position 0.
 */
package com.cmcm.iswipe;

import android.content.DialogInterface;

final class ResetDefaultsClickListener implements DialogInterface.OnClickListener {

    final FloatSwipeSettingsActivity activity;

    ResetDefaultsClickListener(FloatSwipeSettingsActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        this.activity.updateModeText(0);
        // The mode is reset before controls are re-enabled, and the enabled state comes from
        // whether the swipe window is enabled, not from the dialog.
        this.activity.changeTriggerMode(0);
        this.activity.setControlsEnabled(this.activity.isSwipeWindowEnabled());
    }
}
