package com.telbenex.business.sdk.search.views;

import com.telbenex.business.sdk.search.db.LauncherSearchProvider;
import com.telbenex.business.sdk.search.model.TrendingSearchData;

/**
 * Task to remove the query of the given data from the search history in database.
 *
 */
final class TrendingSearchInsertTask implements Runnable {

    final SearchHistoryView view;
    final TrendingSearchData data;

    TrendingSearchInsertTask(SearchHistoryView view, TrendingSearchData data) {
        this.view = view;
        this.data = data;
    }

    /**
     * Deletes the history entry whose query matches the query of the given data.
     */
    @Override
    public final void run() {
        LauncherSearchProvider.getInstance().removeSearchHistory(data.query);
    }
}
