/*
 * Routes trending-search responses for a search bar. When the result list is empty or an error
 * arrives, clearOnEmpty chooses the path: true only clears the focus-wait flag, while false sets
 * it, drops the current trending item and starts hiding the tips. Non-empty results go to a posted
 * TrendingDataUpdateTask.
 */
package com.telbenex.business.sdk.search.views;

import com.telbenex.business.sdk.search.model.TrendingRequestListener;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.utils.ThreadUtils;

import java.util.List;

final class SearchBarTrendingCallback implements TrendingRequestListener {

    final SearchBar searchBar;
    final boolean clearOnEmpty;

    SearchBarTrendingCallback(final SearchBar searchBar,
            final boolean clearOnEmpty) {
        this.searchBar = searchBar;
        this.clearOnEmpty = clearOnEmpty;
    }

    @Override
    public final void onResult(final List<TrendingSearchData> trendingResults,
            final boolean hasMore) {
        // Stored before the empty check, so it is recorded even when nothing arrives.
        searchBar.hasMoreData = hasMore;
        if (trendingResults == null || trendingResults.size() == 0) {
            if (clearOnEmpty) {
                searchBar.waitingForFocus = false;
            } else {
                searchBar.waitingForFocus = true;
                searchBar.setCurrentTrendingData(null);
                SearchBar.startTipsHideAnimation(searchBar);
            }
            // Existing entries are discarded on every empty response, whichever branch ran. The
            // error path below leaves them in place.
            searchBar.trendingSearchData.clear();
            return;
        }
        // hasMore becomes the task's hasResults argument, which decides whether the refresh
        // counter always resets.
        ThreadUtils.post(new TrendingDataUpdateTask(this, hasMore, trendingResults));
    }

    @Override
    public final void onError(final int errorCode) {
        if (clearOnEmpty) {
            searchBar.waitingForFocus = false;
        } else {
            searchBar.waitingForFocus = true;
            searchBar.setCurrentTrendingData(null);
            SearchBar.startTipsHideAnimation(searchBar);
        }
    }

}
