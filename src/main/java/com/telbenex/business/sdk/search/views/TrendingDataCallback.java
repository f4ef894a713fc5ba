/*
 * Receives trending results. A null or empty list clears the search bar's trending data directly
 * in this callback. A non-empty list is posted with ThreadUtils.post to a TrendingDataApplyTask.
 * onError does nothing.
 */
package com.telbenex.business.sdk.search.views;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.search.model.TrendingRequestListener;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.utils.ThreadUtils;

import java.util.List;

final class TrendingDataCallback implements TrendingRequestListener {

    final SearchController controller;

    TrendingDataCallback(SearchController controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(List<TrendingSearchData> trendingList, boolean fromCache) {
        // Because this returns early on empty lists, the apply task's random index always has a
        // non-empty range.
        if (trendingList == null || trendingList.size() == 0) {
            SearchBar searchBar = BusinessSdkEnv.getInstance().getSDKUIMan().searchBar;
            if (searchBar != null) {
                searchBar.setTrendingData(null, fromCache);
            }
            return;
        }

        ThreadUtils.post(new TrendingDataApplyTask(this, trendingList, fromCache));
    }

    @Override
    public final void onError(int errorCode) {

    }
}
