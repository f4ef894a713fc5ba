package com.cmcm.swiper;

/**
 * Ends hideLayersTemporarily: the layers show again as the current app allows.
 */
final class RestoreLayersRunnable implements Runnable {
    final SwiperService service;

    RestoreLayersRunnable(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (!service.destroyed) {
            service.updateVisibility();
        }
    }
}
