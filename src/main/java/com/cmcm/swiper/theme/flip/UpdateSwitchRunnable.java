package com.cmcm.swiper.theme.flip;

import android.view.View;

import com.cmcm.swiper.bitmap.ScreenUtils;

final class UpdateSwitchRunnable implements Runnable {
    final PageSwipeListener listener;
    final int index;
    final boolean animate;
    final int direction;

    UpdateSwitchRunnable(PageSwipeListener listener, int index, boolean animate, int direction) {
        this.listener = listener;
        this.index = index;
        this.animate = animate;
        this.direction = direction;
    }

    @Override
    public final void run() {
        // Animates only for swipes whose pageType, passed as direction, is 0. Page type 0 is the
        // notification page, which shows its search bar; other pages hide it.
        if (listener.flipTheme.host.getPage(index) != null) {
            listener.flipTheme.titleFlag.updateFlag(listener.flipTheme.startFromLeft,
                listener.flipTheme.pageIndex,
                animate && direction == 0);

            if (listener.flipTheme.pageIndex == 0) {
                listener.flipTheme.start();
            } else {
                ScreenUtils.setVisibilityIfChanged(listener.flipTheme.searchLayout, View.GONE);
            }
        }
    }
}
