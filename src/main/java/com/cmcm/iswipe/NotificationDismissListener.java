/*
 * Whenever the alert dialog goes away, by dismiss or by cancel, hands the activity to
 * NotificationActivity.clearAlertDialog.
 */
package com.cmcm.iswipe;

import android.content.DialogInterface;

final class NotificationDismissListener implements DialogInterface.OnDismissListener {
    final NotificationActivity activity;

    NotificationDismissListener(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        NotificationActivity.clearAlertDialog(this.activity);
    }
}
