package com.cmcm.swiper.theme.flip;

import android.view.View;

import com.alterel.swipe.FlowPreferences;
import com.cmcm.swiper.AppContextHolder;

final class SwitchPageRunnable implements Runnable {
    final PageSwipeListener listener;
    final int page;
    final boolean fromSwipe;

    SwitchPageRunnable(PageSwipeListener listener, int page, boolean fromSwipe) {
        this.listener = listener;
        this.page = page;
        this.fromSwipe = fromSwipe;
    }

    @Override
    public final void run() {
        // Each page loads its items into the shared page view; indexes outside 0..2 load nothing.
        // Page 2 also sets curl slot 3 to page 0's type.
        switch (this.page) {
            case 0: {
                listener.flipTheme.pageView.setItems(listener.flipTheme.pageManager.getPageItems(this.page),
                    listener.flipTheme.pageManager.getPage(this.page).type, false);
                // Window flags are reapplied for page 0. updateViewLayout needs the root view
                // attached, hence the parent check.
                listener.flipTheme.pageManager.getWindowParams().flags = listener.flipTheme.pageManager.getWindowFlags();
                if (listener.flipTheme.rootView != null && listener.flipTheme
                    .rootView.getParent() != null) {
                    listener.flipTheme.pageManager.getWindowManager().updateViewLayout(listener.flipTheme.rootView,
                        listener.flipTheme.pageManager.getWindowParams());
                }
                break;
            }
            case 1: {
                listener.flipTheme.pageView.setItems(listener.flipTheme.pageManager.getPageItems(this.page),
                    listener.flipTheme.pageManager.getPage(this.page).type, false);
                break;
            }
            case 2: {
                listener.flipTheme.pageView.setItems(listener.flipTheme.pageManager.getPageItems(this.page),
                    listener.flipTheme.pageManager.getPage(this.page).type, false);
                listener.flipTheme.curlView.setPageType(3,
                    listener.flipTheme.pageManager.getPage(0).type);
                break;
            }
        }
        // The new-icon preference is written only after a swipe onto a type-1 page, and only when
        // no hibernate tip was shown and no switcher page is pending.
        if (listener.flipTheme.hibernateTipShown || !fromSwipe
                || listener.flipTheme.pageManager.getPage(page).type != 1 || listener.flipTheme.pendingSwitcherPage
                || listener.flipTheme.pageView == null) {
            return;
        }

        // Only the second child is checked. If its item has not shown the new icon, the flag is
        // set.
        View v = listener.flipTheme.pageView.getChildAt(1);
        if (v != null && !((FloatPageItemView)v).getFloatPageItem().hasNewIconBadge()) {
            AppContextHolder.init();
            FlowPreferences preferences = FlowPreferences.getInstance(AppContextHolder.getContext());
            preferences.putBoolean("SWIPE_HAS_HIBERNATE_NEW_ICON", true);
        }
    }
}
