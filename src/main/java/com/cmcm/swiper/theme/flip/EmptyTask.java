/*
 * Runnable that holds a FlipTheme host and does nothing when run.
 */
package com.cmcm.swiper.theme.flip;

final class EmptyTask implements Runnable {
    final FlipTheme host;

    EmptyTask(FlipTheme host) {
        this.host = host;
    }

    @Override
    public final void run() {
    }
}
