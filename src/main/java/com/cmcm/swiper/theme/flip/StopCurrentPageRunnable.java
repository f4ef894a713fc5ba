package com.cmcm.swiper.theme.flip;

final class StopCurrentPageRunnable implements Runnable {
    final PageSwipeListener listener;

    StopCurrentPageRunnable(PageSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Cancels any running scroll animation so it does not move pages during the new drag.
        if (this.listener.flipTheme.pageManager.getScrollAnimation() != null) {
            this.listener.flipTheme.pageManager.getScrollAnimation().cancel();
        }
    }
}
