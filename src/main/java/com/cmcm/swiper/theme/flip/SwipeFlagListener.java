/*
 * Guide callback that mirrors the guide's visibility into the theme's guideShowing flag, setting
 * it on show and clearing it on hide.
 */
package com.cmcm.swiper.theme.flip;

import com.alterel.ui.swipe.SwipeGuideCallback;

final class SwipeFlagListener implements SwipeGuideCallback {
    final FlipTheme view;

    SwipeFlagListener(FlipTheme view) {
        this.view = view;
    }

    @Override
    public void onShow() {
        this.view.guideShowing = true;
    }

    @Override
    public void onHide() {
        this.view.guideShowing = false;
    }
}
