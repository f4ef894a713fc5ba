package com.cmcm.swiper;

import android.view.ViewTreeObserver;

/**
 * Watches the height probe window: each layout pass re-checks whether the layers may show.
 */
final class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SwiperService service;

    LayoutHeightListener(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void onGlobalLayout() {
        service.updateVisibility();
    }
}
