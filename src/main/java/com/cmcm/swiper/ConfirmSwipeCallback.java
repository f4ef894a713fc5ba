package com.cmcm.swiper;

/**
 * Back on the animation guide closes it; the key is consumed only while the guide shows.
 */
final class ConfirmSwipeCallback implements Condition {
    final SwiperService service;

    ConfirmSwipeCallback(SwiperService service) {
        this.service = service;
    }

    @Override
    public final boolean check() {
        if (!service.guideShowing) {
            return false;
        }
        service.hideAnimGuide();
        return true;
    }
}
