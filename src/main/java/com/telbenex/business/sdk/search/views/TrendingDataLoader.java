/*
 * Reads the search history list from LauncherSearchProvider when run. It then posts a
 * TrendingDataSetter with zero delay to hand that list to the history view.
 */
package com.telbenex.business.sdk.search.views;

import com.telbenex.business.sdk.search.db.LauncherSearchProvider;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

import java.util.List;

final class TrendingDataLoader implements Runnable {

    final SearchController controller;

    TrendingDataLoader(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        List<TrendingSearchData> list = LauncherSearchProvider.getInstance().getSearchHistory();
        DelayedTaskPoster.post(0, new TrendingDataSetter(this, list));
    }
}
