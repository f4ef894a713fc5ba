/*
 * Handles the result of a refresh request for SearchNewsListViewDataProvider. An empty batch or an
 * error reports FRESH_FALL and unregisters the provider's observer. A non-empty batch resets
 * lastShownPosition and filters the items with isValidItem. It then hands the provider's current
 * list and the filtered items to the search builder's NewsListener through refreshItems, and
 * reports FRESH_SUCCESS with the filtered count.
 */
package com.telbenex.business.sdk.search.views.news;

import com.telbenex.business.sdk.NewsListener;
import com.telbenex.business.sdk.SearchBuilder;
import com.telbenex.business.sdk.SearchFlags;
import com.telbenex.business.sdk.config.AdContextHolder;
import com.telbenex.business.sdk.c.b.impression.request.AdLoadListener;
import com.telbenex.business.sdk.c.b.impression.request.AdRequestHolder;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

import java.util.ArrayList;
import java.util.List;

public final class RefreshLoadCallback implements AdLoadListener {
    final SearchNewsListViewDataProvider provider;

    public RefreshLoadCallback(SearchNewsListViewDataProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onLoaded(List<com.telbenex.business.sdk.NewsItem> list, boolean isCache) {
        new StringBuilder("data size==").append(list == null ? 0 : list.size());
        if (list == null || list.isEmpty()) {
            if (this.provider.listener != null) {
                this.provider.listener.onFail(SearchNewsListViewDataProvider.FailType.FRESH_FALL, 109);
            }
            this.provider.manager.unRegister(this.provider.observer);
            return;
        }
        this.provider.lastShownPosition = -1;

        // The batch is filtered into a separate list and is not added to newsList here;
        // NewsListener.refreshItems receives both lists.
        List<NewsItem> validList = new ArrayList<NewsItem>();
        for (com.telbenex.business.sdk.NewsItem newsItem : list) {
            if (SearchNewsListViewDataProvider.isValidItem(newsItem)) {
                validList.add(newsItem);
            }
        }

        AdRequestHolder adRequestHolder = this.provider.dataLoader;
        List<NewsItem> itemsWithoutTopNews = this.provider.newsList;
        DelayedTaskPoster.checkThread();
        SearchBuilder builder = AdContextHolder.getInstance().provider.getSearchBuilder();
        // A missing builder, request flags or listener skips refreshItems but still reports
        // success.
        if (builder != null) {
            SearchFlags searchFlags = adRequestHolder.request;
            if (searchFlags != null) {
                NewsListener newsListener = builder.getNewsListener(searchFlags);
                if (newsListener != null) {
                    newsListener.refreshItems(itemsWithoutTopNews, validList);
                }
            }
        }
        // Example: 5 items where one ad lacks a show type give a count of 4.
        this.provider.notifySuccess(SearchNewsListViewDataProvider.SuccessType.FRESH_SUCCESS, validList.size());
    }

    @Override
    public final void onError(int i) {
        if (this.provider.listener != null) {
            this.provider.listener.onFail(SearchNewsListViewDataProvider.FailType.FRESH_FALL, -1);
        }
        this.provider.manager.unRegister(this.provider.observer);
    }
}
