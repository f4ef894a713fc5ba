package com.cmcm.swiper;

/**
 * Applies the last recent-app list handed to accept, 200 ms after the last call.
 */
final class DelayedRestoreRunnable implements Runnable {
    final SwiperService service;

    DelayedRestoreRunnable(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (!service.destroyed && service.pendingItems != null) {
            service.updateRecentPage(service.pendingItems);
        }
    }
}
