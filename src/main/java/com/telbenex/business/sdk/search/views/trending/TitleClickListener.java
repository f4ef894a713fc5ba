/*
 * Handles a click on a trending title built by TrendingView: the clicked view's tag carries its
 * TrendingSearchData. Its query and url go to the view's SearchController, which first gets
 * reportSearchResult with "2" and then startSearch, marked as coming from the trending list.
 */
package com.telbenex.business.sdk.search.views.trending;

import android.text.TextUtils;
import android.view.View;

import com.telbenex.business.sdk.BusinessSdkEnv;
import com.telbenex.business.sdk.search.model.SearchEngineInfo;
import com.telbenex.business.sdk.search.model.TrendingSearchData;
import com.telbenex.business.sdk.search.views.SearchController;
import com.telbenex.business.sdk.search.views.SearchController$SearchFrom;
import com.telbenex.business.sdk.search.views.SearchEngineManager;
import com.telbenex.business.sdk.utils.ShowFrom;

final class TitleClickListener implements View.OnClickListener {
    final TrendingView view;

    TitleClickListener(TrendingView view) {
        super();
        this.view = view;
    }

    public final void onClick(View clickedView) {
        // TrendingView.addTitleView sets this tag; a view without a tag is ignored.
        TrendingSearchData data = (TrendingSearchData) clickedView.getTag();
        if (data != null) {
            String query = data.query;
            if (!TextUtils.isEmpty(query)) {
                SearchEngineInfo engineInfo = SearchEngineManager.getInstance().selectedEngine;
                if (engineInfo != null && view.searchController != null) {
                    // Report parameters are only assembled when an engine is selected, the
                    // controller has a showFrom value and ENABLE_REPORT is on.
                    if (view.searchController.showFrom != null && BusinessSdkEnv.ENABLE_REPORT) {
                        String[] reportParams = {
                                "source",
                                ShowFrom.getUserLogSource(view.searchController.showFrom),
                                "result",
                                "0",
                                "keyword",
                                query,
                                "url",
                                engineInfo.name,
                                "ufrom",
                                "2000",
                                "target",
                                "2002"};
                    }

                }
            }
            // This sits outside the query check, so the search starts whenever a controller is
            // set; without one the click does nothing.
            if( view.searchController != null) {
                view.searchController.reportSearchResult("2");
                view.searchController.startSearch(data.url, query, SearchController$SearchFrom.search_trending);
            }
        }
    }
}
