/*
 * Reads the active network through the service's context and publishes event 3 with a flag telling
 * whether it is connected.
 */
package com.telbenex.business.sdk.utils;

import android.net.NetworkInfo;

final class ConnectivityTask implements Runnable {
    final BroadcastReceiverService service;

    ConnectivityTask(BroadcastReceiverService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        NetworkInfo info = NetworkUtils.getActiveNetworkInfo(service.context);
        boolean isNetConnected = NetworkUtils.isConnected(info);
        EventCenter.getInstance().dispatch(
                3,
                new Boolean(isNetConnected));
    }
}
