/*
 * Decides, after a page request, whether to show the favourite tip next to the last item on the
 * shared floatPage. The tip's own checks run in turn: incrementShowCount, canShow,
 * reachedShowCount and shouldShow. When the last child holds an AddAppItem and every check passes,
 * the tip is positioned by that view and shown in the theme container.
 */
package com.cmcm.swiper.theme.flip;

import android.view.View;

import com.alterel.ui.floatwindow.item.AddAppItem;

final class ShowHintRunnable implements Runnable {
    final PageSwipeListener listener;
    final boolean forward;
    final int page;

    ShowHintRunnable(PageSwipeListener listener, boolean forward, int page) {
        this.listener = listener;
        this.forward = forward;
        this.page = page;
    }

    @Override
    public final void run() {
        // Only forward moves onto a type-2 page while the guide has not been shown. The show count
        // grows before the canShow and count checks.
        if (listener.flipTheme.favoriteTip != null && !listener.flipTheme.favoriteTip.hasShownGuide && forward) {
            if (listener.flipTheme.host.getPage(page).index == 2 && listener.flipTheme.floatPage != null) {
                listener.flipTheme.favoriteTip.incrementShowCount();
                if (listener.flipTheme.favoriteTip.canShow && listener.flipTheme.floatPage.getChildCount() > 0 && listener.flipTheme.favoriteTip.reachedShowCount()) {
                    // The last child sits at childCount − 1, and the childCount > 0 check keeps
                    // that index valid. For example, with 5 children, child 4 is used.
                    View v = listener.flipTheme.floatPage.getChildAt(listener.flipTheme.floatPage.getChildCount() - 1);
                    if (v != null) {
                        FloatPageItemView topView = (FloatPageItemView) v;
                        if (topView.getFloatPageItem() instanceof AddAppItem) {
                            // The side comes from startFromLeft and is set before shouldShow, so
                            // that check sees the current side.
                            listener.flipTheme.favoriteTip.setIsLeft(listener.flipTheme.startFromLeft);
                            if (listener.flipTheme.favoriteTip.shouldShow()) {
                                listener.flipTheme.favoriteTip.positionNear(v);
                                listener.flipTheme.favoriteTip.showIn(listener.flipTheme.container);
                            }
                        }
                    }
                }
            }
        }
    }
}
