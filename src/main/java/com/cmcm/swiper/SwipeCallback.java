package com.cmcm.swiper;

import com.alterel.ui.swipe.SwipeActionCallback2;

/**
 * The animation guide finished: it is taken off the screen.
 */
final class SwipeCallback implements SwipeActionCallback2 {
    final SwiperService service;

    SwipeCallback(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void onComplete() {
        service.hideAnimGuide();
    }
}
