/*
 * On dialog dismissal, finishes the host transparent activity unless its dialogShown flag is set,
 * so the activity does not stay open after its dialog is gone.
 */
package com.alterel.boost.acc.guide;

import android.content.DialogInterface;

final class AccDismissListener
        implements DialogInterface.OnDismissListener {
    final AccTransparentActivity activity;

    AccDismissListener(AccTransparentActivity acta) {
        this.activity = acta;
    }

    @Override
    public final void onDismiss(final DialogInterface dialog) {
        if (!this.activity.dialogShown) {
            this.activity.finish();
        }
    }
}
