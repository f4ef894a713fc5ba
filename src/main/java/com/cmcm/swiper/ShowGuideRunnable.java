package com.cmcm.swiper;

/**
 * ACTION_SHOW_ANIM_CURL: shows the swipe animation guide once the settings screen asked for it,
 * in edge mode only.
 */
final class ShowGuideRunnable implements Runnable {
    final SwiperService service;

    ShowGuideRunnable(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (!service.destroyed && !service.isFloatMode() && !service.guideShowing) {
            service.showAnimGuide(1, 2000, 1500);
        }
    }
}
