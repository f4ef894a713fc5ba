/*
 * Turns swipe callbacks into page animations on the service's view: a left swipe animates to page
 * 5 and a right swipe to page 6.
 */
package com.cmcm.swiper;

final class SwipeNavigator implements SwipeListener {
    final SwiperService service;

    SwipeNavigator(SwiperService service) {
        this.service = service;
    }

    private void switchPage(boolean dir) {
        // Swipes are ignored while the service is destroyed or initializing, or while the view is
        // not showing.
        if (!service.destroyed && !service.initializing) {
            if (service.swiperView.isShowing()) {
                if (dir) {
                    service.swiperView.animateToPage(5);
                } else {
                    service.swiperView.animateToPage(6);
                }
                // Touch is enabled after each animation request.
                service.swiperView.setTouchable(true);
            }
        }
    }

    @Override
    public final void onSwipeLeft() {
        switchPage(true);
    }

    @Override
    public final void onSwipeRight() {
        switchPage(false);
    }
}
