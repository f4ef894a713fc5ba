/*
 * Dialog button handler that reports the accessibility permission as not granted, by broadcasting
 * the open-permission action with its "acc_open_result" extra set to false.
 */
package com.alterel.boost.acc.guide;

import android.content.DialogInterface;
import android.content.Intent;

final class AccDeniedClickListener
        implements DialogInterface.OnClickListener {
    final AccTransparentActivity activity;

    AccDeniedClickListener(AccTransparentActivity acta) {
        this.activity = acta;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        Intent intent = new Intent("action_open_acc_permission_reveiver");
        intent.putExtra("acc_open_result", false);
        this.activity.sendBroadcast(intent);
    }
}
