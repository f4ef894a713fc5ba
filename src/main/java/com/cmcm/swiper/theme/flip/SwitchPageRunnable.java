/*
 * Posted by onPageRequested to fill the shared floatPage with the requested page's items and type.
 * Page 0 also reapplies the window layout, and page 2 also sets the curl view's background at
 * position 3 from page 0's type. Afterwards, it may record the hibernate new-icon preference.
 */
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
        // A page outside 0 to 2 updates nothing but still reaches the preference check.
        switch (this.page) {
            case 0: {
                listener.flipTheme.floatPage.updateItems(listener.flipTheme.host.getPageItems(this.page),
                    listener.flipTheme.host.getPage(this.page).index, false);
                // The window layout is reapplied for page 0. updateViewLayout needs the root view
                // attached, hence the parent check.
                if (listener.flipTheme.container != null && listener.flipTheme
                    .container.getParent() != null) {
                    listener.flipTheme.host.getWindowManager().updateViewLayout(listener.flipTheme.container,
                        listener.flipTheme.host.getLayoutParams());
                }
                break;
            }
            case 1: {
                listener.flipTheme.floatPage.updateItems(listener.flipTheme.host.getPageItems(this.page),
                    listener.flipTheme.host.getPage(this.page).index, false);
                break;
            }
            case 2: {
                listener.flipTheme.floatPage.updateItems(listener.flipTheme.host.getPageItems(this.page),
                    listener.flipTheme.host.getPage(this.page).index, false);
                // Position 3 comes after the last page, and it receives page 0's type as its
                // background.
                listener.flipTheme.curlView.setPageBackground(3,
                    listener.flipTheme.host.getPage(0).index);
                break;
            }
        }
        // The new-icon preference is written only after a swipe onto a type-1 page, and only when
        // no hibernate tip was shown and no tools refresh is pending.
        if (listener.flipTheme.hasHibernateNewIcon || !fromSwipe
                || listener.flipTheme.host.getPage(page).index != 1 || listener.flipTheme.page1Refreshed
                || listener.flipTheme.floatPage == null) {
            return;
        }

        // The item at child index 1 is checked. getChildAt returns null when there are fewer than
        // two children, and the write is then skipped.
        View v = listener.flipTheme.floatPage.getChildAt(1);
        // The flag is written only when that item shows no new-icon badge.
        if (v != null && !((FloatPageItemView)v).getFloatPageItem().hasNewIconBadge()) {
            AppContextHolder.getInstance();
            FlowPreferences preferences = FlowPreferences.getInstance(AppContextHolder.getContext());
            preferences.putBoolean("SWIPE_HAS_HIBERNATE_NEW_ICON", true);
        }
    }
}
