/*
 * Runnable that locks the theme's host when run, and does nothing while no host is set.
 */
package com.cmcm.swiper.theme.flip;

final class CallbackRunnable implements Runnable {
    final FlipTheme view;

    CallbackRunnable(FlipTheme view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (this.view.host != null) {
            this.view.host.setLocked(true);
        }
    }
}
