package com.cmcm.swiper;

import com.alterel.swipe.FlowPreferences;

/**
 * ACTION_SHOW_HOME_ANIM_GUIDE: shows the swipe animation guide the first time only, and records
 * that it was shown.
 */
final class SwipeGuideRunnable implements Runnable {
    final SwiperService service;

    SwipeGuideRunnable(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        if (!service.destroyed && !service.animGuideShown && !service.guideShowing) {
            service.animGuideShown = true;
            FlowPreferences.getInstance(service).putBoolean("swipe_anim_guide_key", true);
            service.showAnimGuide(1, 2000, 1500);
        }
    }
}
