package com.cmcm.swiper.theme.flip;

/**
 * Refreshes the state of every current child of the page.
 */
final class ChildrenRefreshTask implements Runnable {
    final FloatPage page;

    ChildrenRefreshTask(FloatPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        for (int i = 0; i < this.page.getChildCount(); i++) {
            FloatPage.refreshItemState(this.page.getChildAt(i));
        }
    }
}
