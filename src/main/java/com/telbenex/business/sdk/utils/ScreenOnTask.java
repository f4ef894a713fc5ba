/*
 * Publishes event 2 with false, the value sent when the screen turns on.
 */
package com.telbenex.business.sdk.utils;

final class ScreenOnTask implements Runnable {
    final BroadcastReceiverService service;

    ScreenOnTask(BroadcastReceiverService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        EventCenter.getInstance().dispatch(2, new Boolean(false));
    }
}
