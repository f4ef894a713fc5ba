package com.cmcm.swiper;

import com.alterel.swipe.SwipeHelper;

final class ResumeTask implements Runnable {
    final SwiperService service;

    ResumeTask(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        // Unlocks and resets the service, sets the item count to 2, then restarts refresh.
        service.unlockSwipe();
        service.resetState();
        SwipeHelper.getInstance().swipeApi.setItemCount(2);
        service.startRefresh();
    }
}
