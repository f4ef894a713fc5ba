package com.cmcm.swiper.theme.flip;

final class ShowTitleRunnable implements Runnable {
    final PageSwipeListener listener;

    ShowTitleRunnable(PageSwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Posted only when titleBar was non-null at posting time.
        listener.flipTheme.titleBar.show();
    }
}
