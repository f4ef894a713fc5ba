/*
 * Publishes event 2 with true, the value sent when the screen turns off.
 */
package com.telbenex.business.sdk.utils;

final class ScreenOffTask implements Runnable {
    final BroadcastReceiverService service;

    ScreenOffTask(BroadcastReceiverService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        EventCenter.getInstance().dispatch(2, new Boolean(true));
    }
}
