/*
 * Click handler for the negative button: it calls the stored listener, when present, with the
 * dialog and button code, then closes the dialog.
 */
package com.telbenex.business.sdk.ui;

import android.content.DialogInterface;
import android.view.View;

final class AlertDismissButtonListener implements View.OnClickListener {
    final CustomAlertDialog dialog;
    final DialogInterface.OnClickListener listener;
    final int which;

    AlertDismissButtonListener(CustomAlertDialog dialog, DialogInterface.OnClickListener listener, int which) {
        this.dialog = dialog;
        this.listener = listener;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        if (listener != null) {
            listener.onClick(dialog, which);
        }
        // dismiss() passes a null listener on, so the callback does not fire a second time.
        dialog.dismiss();
    }

}
