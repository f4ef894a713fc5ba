/*
 * Adapts fan scroll callbacks onto SwipeFanGuide. It reports visibility through isShown, resets
 * the comet and stars on page change, feeds scroll progress to the earth, text, galaxy and stars,
 * and dismisses the fan when scrolling settles.
 */
package com.alterel.ui.swipe;

import com.cmcm.swiper.theme.fan.ScrollListener;

public final class SwipeFanListener implements ScrollListener {
    final SwipeFanGuide controller;

    public SwipeFanListener(SwipeFanGuide controller) {
        this.controller = controller;
    }

    @Override
    public final boolean isShowing() {
        return this.controller.isShown();
    }

    @Override
    public final void onPageChanged(int position) {
        // Unlike onScroll, this has no null guard, so page changes must not arrive after
        // FanResetRunnable has cleared the views.
        this.controller.cometView.reset();
        this.controller.spaceStarts.reset();
        this.controller.position = position;
    }

    @Override
    public final void onScroll(float scrolledPercent, int page) {
        // After reset the container is null, so scrolls are ignored instead of reaching views that
        // have been nulled.
        if (this.controller.container != null) {
            this.controller.earthView.onScroll(scrolledPercent, page);
            this.controller.selectTexters.updateAlpha(scrolledPercent, page);
            this.controller.backItemGalaxy.onScroll(scrolledPercent, this.controller.isShown());
            this.controller.spaceStarts.onScroll(scrolledPercent, this.controller.isShown());
        }
    }

    @Override
    public final void onSettle(int from, int to) {
        // Any settle dismisses the fan whatever the from and to pages are.
        this.controller.dismiss();
    }

    @Override
    public final void onSizeReady() {
    }

    public final void onScrollStateChanged(int state) {
    }
}
