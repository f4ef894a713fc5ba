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
        // Only forward moves onto a type-2 page while hasShown is false. prepare runs before the
        // disabled and canShow checks.
        if (listener.flipTheme.addGuide != null && !listener.flipTheme.addGuide.hasShown && forward) {
            if (listener.flipTheme.pageManager.getPage(page).type == 2 && listener.flipTheme.pageView != null) {
                listener.flipTheme.addGuide.prepare();
                if (!listener.flipTheme.addGuideDisabled && listener.flipTheme.pageView.getChildCount() > 0 && listener.flipTheme.addGuide.canShow()) {
                    // The guide anchors to the last child, which must be an AddAppItem. It is
                    // attached to that child, then to the root view.
                    View v = listener.flipTheme.pageView.getChildAt(listener.flipTheme.pageView.getChildCount() - 1);
                    if (v != null) {
                        FloatPageItemView topView = (FloatPageItemView) v;
                        if (topView.getFloatPageItem() instanceof AddAppItem) {
                            listener.flipTheme.addGuide.setIsLeft(listener.flipTheme.isLeftSide);
                            if (listener.flipTheme.addGuide.tryShow()) {
                                listener.flipTheme.addGuide.attachTo(v);
                                listener.flipTheme.addGuide.attachTo(listener.flipTheme.rootView);
                            }
                        }
                    }
                }
            }
        }
    }
}
