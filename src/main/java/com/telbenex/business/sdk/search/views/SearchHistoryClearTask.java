/*
 * Runnable that asks LauncherSearchProvider to clear the search history; only the database is
 * touched, not the view it holds.
 */
package com.telbenex.business.sdk.search.views;

import com.telbenex.business.sdk.search.db.LauncherSearchProvider;

/**
 * Task to clear search history from database.
 *
 */
final class SearchHistoryClearTask implements Runnable {

    final SearchHistoryView view;

    SearchHistoryClearTask(SearchHistoryView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        LauncherSearchProvider.getInstance().clearSearchHistory();
    }
}
