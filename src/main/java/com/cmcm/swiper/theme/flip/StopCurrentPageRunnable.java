package com.cmcm.swiper.theme.flip;

final class StopCurrentPageRunnable implements Runnable {
    final PageSwipeListener listener;

    StopCurrentPageRunnable(PageSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Once the panel has closed, flips animate again with their full duration.
        this.listener.flipTheme.resetCloseInvalidate();
    }
}
