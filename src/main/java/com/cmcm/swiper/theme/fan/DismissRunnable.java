/*
 * Asks the swiper host to hide its layers temporarily; when swiperHost is null it does nothing.
 */
package com.cmcm.swiper.theme.fan;

final class DismissRunnable implements Runnable {
    final FanThemeController owner;

    DismissRunnable(final FanThemeController fanThemeController) {
        this.owner = fanThemeController;
    }

    @Override
    public final void run() {
        if (this.owner.swiperHost != null) {
            this.owner.swiperHost.hideLayersTemporarily();
        }
    }
}
