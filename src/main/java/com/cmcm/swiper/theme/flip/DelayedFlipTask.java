/*
 * Runnable that leaves edit mode on its FlipTheme host, passing true.
 */
package com.cmcm.swiper.theme.flip;

final class DelayedFlipTask implements Runnable {
    final FlipTheme host;

    DelayedFlipTask(FlipTheme host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.exitEditMode(true);
    }
}
