/*
 * Background task that writes a search entry into the history database, first removing any history
 * stored for the given keyword. A null keyword skips the removal.
 */
package com.telbenex.business.sdk.search.views;

import com.telbenex.business.sdk.search.db.LauncherSearchProvider;
import com.telbenex.business.sdk.search.model.TrendingSearchData;

/**
 * Task to save the trending data into database.
 *
 */
final class TrendingSearchSaveTask implements Runnable {

    final SearchHistoryView view;
    final String keyword;
    final TrendingSearchData data;

    TrendingSearchSaveTask(SearchHistoryView view, String keyword, TrendingSearchData data) {
        this.view = view;
        this.keyword = keyword;
        this.data = data;
    }

    @Override
    public final void run() {
        if (keyword != null) {
            // The removal runs before the insert, so any entry under this keyword is gone when the
            // new data is added.
            LauncherSearchProvider.getInstance().removeSearchHistory(keyword);
        }
        LauncherSearchProvider.getInstance().addSearchHistory(data);
    }
}
