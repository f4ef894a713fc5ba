/*
 * Runnable that turns off the curl view's close-invalidate flag, skipping the call while no curl
 * view exists.
 */
package com.cmcm.swiper.theme.flip;

final class CloseInvalidateRunnable implements Runnable {
    final FlipTheme view;

    CloseInvalidateRunnable(FlipTheme view) {
        this.view = view;
    }

    @Override
    public void run() {
        if (this.view.curlView != null) {
            this.view.curlView.setCloseInavalidate(false);
        }
    }
}
