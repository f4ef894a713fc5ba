/*
 * Runnable that calls the theme's refresh, so the call can be posted to a handler.
 */
package com.cmcm.swiper.theme.flip;

final class FlipRefreshRunnable implements Runnable {

    final FlipTheme view;

    FlipRefreshRunnable(FlipTheme view) {
        this.view = view;
    }

    @Override
    public void run() {
        this.view.refresh();
    }
}
