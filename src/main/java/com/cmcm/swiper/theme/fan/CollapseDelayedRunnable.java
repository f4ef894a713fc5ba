/*
 * Closes the fan controller, reached through the touch handler, with close(false); the long-click
 * path posts it 40 ms later.
 */
package com.cmcm.swiper.theme.fan;

final class CollapseDelayedRunnable implements Runnable {
    final FanItemTouchHandler owner;

    CollapseDelayedRunnable(final FanItemTouchHandler fanItemTouchHandler) {
        this.owner = fanItemTouchHandler;
    }

    @Override
    public final void run() {
        this.owner.owner.close(false);
    }
}
