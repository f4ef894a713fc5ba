/*
 * Closes the fan controller through the touch handler with close(false); it is posted 40 ms after
 * a direct-action item click.
 */
package com.cmcm.swiper.theme.fan;

final class CollapseRunnable implements Runnable {
    final FanItemTouchHandler owner;

    CollapseRunnable(final FanItemTouchHandler fanItemTouchHandler) {
        this.owner = fanItemTouchHandler;
    }

    @Override
    public final void run() {
        this.owner.owner.close(false);
    }
}
