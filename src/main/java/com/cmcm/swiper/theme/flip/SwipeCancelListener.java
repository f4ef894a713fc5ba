/*
 * Swipe action callback that makes the theme stop taking touches as soon as a swipe action fires.
 */
package com.cmcm.swiper.theme.flip;

import com.alterel.ui.swipe.SwipeActionCallback;

final class SwipeCancelListener implements SwipeActionCallback {
    final FlipTheme view;

    SwipeCancelListener(FlipTheme view) {
        this.view = view;
    }

    @Override
    public void onSwipeAction() {
        this.view.setTouchable(false);
    }
}
