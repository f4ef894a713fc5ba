/*
 * Dismiss listener that CustomAlertDialog installs around the caller's listener. onDismiss
 * forwards only when a listener was given, so a null listener makes dismissal silent.
 */
package com.telbenex.business.sdk.ui;

import android.content.DialogInterface;

final class DismissListenerWrapper implements DialogInterface.OnDismissListener {
    final CustomAlertDialog dialog;
    final DialogInterface.OnDismissListener listener;

    DismissListenerWrapper(CustomAlertDialog dialog, DialogInterface.OnDismissListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
