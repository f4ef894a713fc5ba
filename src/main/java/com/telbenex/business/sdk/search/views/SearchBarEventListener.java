/*
 * Reacts only to event code 2, and only while the search bar is not paused. A true payload cancels
 * the bar's animations. A false payload, in launcher builds only, marks a focus refresh as pending
 * and posts a task that runs SearchBar.refreshIfPending.
 */
package com.telbenex.business.sdk.search.views;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.utils.EventObserver;
import com.telbenex.business.sdk.utils.ThreadUtils;

/**
 * Event listener
 */
final class SearchBarEventListener implements EventObserver {

    final SearchBar searchBar;

    SearchBarEventListener(final SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public final void onEvent(final int eventCode, final Object obj) {
        if (eventCode == 2) {
            if (!searchBar.paused) {
                // The payload must be a Boolean, since unboxing null throws.
                if ((boolean) obj) {
                    searchBar.cancelAnimations();
                } else {
                    if (BusinessSdkEnv.LAUNCHER_BUILD) {
                        SearchBar.markPendingFocusRefresh(searchBar);
                        ThreadUtils.post(new SearchBarPendingRefreshTask(this));
                    }
                }
            }
        }
    }
}
