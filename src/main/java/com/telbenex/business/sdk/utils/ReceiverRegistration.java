/*
 * A Runnable that registers the shared receiver for screen on/off, connectivity and the custom
 * notification action, storing the filter on the service. Each run builds a fresh filter and
 * registers the receiver again with the given context.
 */
package com.telbenex.business.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

public final class ReceiverRegistration implements Runnable {
    final BroadcastReceiverService service;
    final Context context;

    public ReceiverRegistration(BroadcastReceiverService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public final void run() {
        service.intentFilter = new IntentFilter();
        service.intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        service.intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        service.intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        service.intentFilter.addAction("com.cmcm.business.sdk.notification");
        context.registerReceiver(service, service.intentFilter);
    }
}
