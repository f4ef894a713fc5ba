/*
 * Confirm button handler that tells the settings activity to skip the screen-angle tip; the dialog
 * and button id are ignored.
 */
package com.cmcm.iswipe;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final FloatSwipeSettingsActivity activity;

    ConfirmClickListener(FloatSwipeSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        activity.skipScreenAngleTip();
    }
}
