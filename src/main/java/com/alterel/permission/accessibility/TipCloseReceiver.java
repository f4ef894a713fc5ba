package com.alterel.permission.accessibility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Closes the tip window when the system closes its dialogs (Home, recent apps).
 */
final class TipCloseReceiver extends BroadcastReceiver {
    final OperationTipPopWindow owner;

    TipCloseReceiver(OperationTipPopWindow owner, byte unused) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        owner.dismiss();
    }
}
