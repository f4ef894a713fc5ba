package com.cmcm.swiper;

import com.alterel.swipe.SwipeHelper;

final class ResumeTask implements Runnable {
    final SwiperService service;

    ResumeTask(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Ends the palm reminder: taps count again and its corner goes, the palm event is reported
        // (2), and the layers are refreshed.
        service.palmRejecting = false;
        service.hideCornersIfShown();
        SwipeHelper.getInstance().swipeApi.setItemCount(2);
        service.handler.post(service.refreshTask);
    }
}
