package com.cmcm.swiper;

/**
 * Runs a refresh only while the service is live; the curl holder follows curlEnabled only after a
 * ready refresh.
 */
final class RefreshTask implements Runnable {
    final SwiperService service;

    RefreshTask(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (!service.destroyed && !service.paused) {
            service.refreshCurl();
            if (service.isCurlReady() && service.curlHolder != null) {
                service.curlHolder.enabled = service.curlEnabled;
            }
        }
    }
}
