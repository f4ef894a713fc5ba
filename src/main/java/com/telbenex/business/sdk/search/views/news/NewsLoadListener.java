/*
 * Receives the provider's results: two counts and a success type, or a failure type and a code.
 */
package com.telbenex.business.sdk.search.views.news;

public interface NewsLoadListener {
    void onSuccess(int originalCount, int validCount, SearchNewsListViewDataProvider.SuccessType type);

    void onFail(SearchNewsListViewDataProvider.FailType type, int code);
}
