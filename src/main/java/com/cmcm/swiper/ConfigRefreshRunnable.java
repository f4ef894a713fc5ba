package com.cmcm.swiper;

/**
 * Rebuilds the windows that a configuration change in portrait removed.
 */
final class ConfigRefreshRunnable implements Runnable {
    final SwiperService service;

    ConfigRefreshRunnable(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (!service.destroyed && service.portrait) {
            service.initialize();
        }
    }
}
