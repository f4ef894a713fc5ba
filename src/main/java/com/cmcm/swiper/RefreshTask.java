package com.cmcm.swiper;

/**
 * Runs a refresh of the layers' visibility, only while the service is live and not initializing.
 */
final class RefreshTask implements Runnable {
    final SwiperService service;

    RefreshTask(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (!service.destroyed && !service.initializing) {
            service.updateVisibility();
        }
    }
}
