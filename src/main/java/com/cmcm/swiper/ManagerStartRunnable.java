package com.cmcm.swiper;

import com.alterel.swipe.SwipeApi;

/**
 * The first active report, sent one minute after the first launch.
 */
final class ManagerStartRunnable implements Runnable {
    final SwiperService service;
    final SwipeApi swipeApi;

    ManagerStartRunnable(SwiperService service, SwipeApi swipeApi) {
        this.service = service;
        this.swipeApi = swipeApi;
    }

    @Override
    public final void run() {
        swipeApi.stopAnimation();
    }
}
