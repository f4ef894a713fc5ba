/*
 * Click handler for the positive button. It hands its stored listener and button code to
 * CustomAlertDialog.dismissWithResult, which may hide the content, then calls the listener with
 * the dialog and closes it.
 */
package com.telbenex.business.sdk.ui;

import android.content.DialogInterface;
import android.view.View;

final class AlertButtonListener implements View.OnClickListener {

    final int which;
    final DialogInterface.OnClickListener listener;
    final CustomAlertDialog dialog;

    AlertButtonListener(CustomAlertDialog dialog, DialogInterface.OnClickListener listener, int which) {
        this.dialog = dialog;
        this.listener = listener;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismissWithResult(listener, which);
    }
}
