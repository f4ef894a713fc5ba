package com.cmcm.swiper;

import com.alterel.ui.floatwindow.item.FloatItemListener;

/**
 * A tool tile on the tools page changed its state or icon: the theme redraws its pages.
 */
final class FloatWindowCallback implements FloatItemListener {
    final SwiperService service;

    FloatWindowCallback(SwiperService service) {
        this.service = service;
    }

    @Override
    public final void onChanged() {
        if (!service.destroyed && service.swiperView != null) {
            service.swiperView.refresh();
        }
    }
}
