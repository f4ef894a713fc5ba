package com.cmcm.swiper.theme.flip;

/**
 * Slides every child of the page back into its own cell.
 */
final class ChildrenRefreshTask implements Runnable {
    final FloatPage page;

    ChildrenRefreshTask(FloatPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.page.getChildCount(); i++) {
            FloatPage.resetPositionAnimated(this.page.getChildAt(i));
        }
    }
}
