package com.alterel.ui.swipe;

import com.cmcm.swiper.theme.fan.ScrollListener;

public final class SwipeFanListener implements ScrollListener {
    final SwipeFanGuide controller;

    public SwipeFanListener(SwipeFanGuide controller) {
        this.controller = controller;
    }

    @Override
    public final boolean canScroll() {
        return this.controller.isShown();
    }

    @Override
    public final void onPageSelected(int position) {
        this.controller.cometView.playEffect();
        this.controller.spaceStarts.playEffect();
        this.controller.position = position;
    }

    @Override
    public final void onScroll(float scrolledPercent, int page) {
        // The container serves as the setup flag; the other views are used unchecked while it is
        // set.
        if (this.controller.container != null) {
            this.controller.earthView.updatePosition(scrolledPercent, page);
            this.controller.selectTexters.updateAlphas(scrolledPercent, page);
            // isShown is passed so the layers know whether the fan is visible.
            this.controller.backItemGalaxy.updateScroll(scrolledPercent, this.controller.isShown());
            this.controller.spaceStarts.updateScroll(scrolledPercent, this.controller.isShown());
        }
    }

    @Override
    public final void onScrollEnd(int from, int to) {
        this.controller.dismiss();
    }

    @Override
    public final void onScrollStart() {
    }

    @Override
    public final void onScrollStateChanged(int state) {
    }
}
