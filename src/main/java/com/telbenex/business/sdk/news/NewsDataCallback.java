/*
 * Callbacks a news data source uses to report refresh results to its host view and to ask that
 * view to page, show loading, set refreshing or redraw. NewsView, FixNumNewsListFrame and
 * FixNumNewsView implement it.
 */
package com.telbenex.business.sdk.news;

import com.telbenex.business.sdk.search.views.news.SearchNewsListViewDataProvider;

public interface NewsDataCallback {

    void onFail(SearchNewsListViewDataProvider.FailType failType, int errorCode);

    void onFreshSuccess(final int updateNumber, SearchNewsListViewDataProvider.SuccessType successType);

    boolean loadMore();

    void showLoading();

    void setRefreshing(boolean flag);

    void refresh();
}
