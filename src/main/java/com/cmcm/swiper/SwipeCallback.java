package com.cmcm.swiper;

import com.alterel.ui.swipe.AnimGuideCallback;

/**
 * The animation guide finished: it is taken off the screen.
 */
final class SwipeCallback implements AnimGuideCallback {
    final SwiperService service;

    SwipeCallback(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void onComplete() {
        service.hideAnimGuide();
    }
}
