/*
 * Posted by onPageRequested after a swipe onto page type 0. It updates the notification
 * controller's visibility and then refreshes the flip theme.
 */
package com.cmcm.swiper.theme.flip;

final class FinishPageRunnable implements Runnable {
    final PageSwipeListener listener;

    FinishPageRunnable(PageSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.flipTheme.notifyController.updateVisibility();
        listener.flipTheme.refresh();
    }
}
