/*
 * Publishes a loaded batch of news to the provider after the delay it was posted with. run
 * replaces the provider's list with the valid entries of the batch. When a builder, request flags
 * and listener all exist, it hands the new list to the search builder's NewsListener through
 * updateItems. It then reports DEFAULT_SUCCESS.
 */
package com.telbenex.business.sdk.search.views.news;

import com.telbenex.business.sdk.NewsListener;
import com.telbenex.business.sdk.SearchBuilder;
import com.telbenex.business.sdk.SearchFlags;
import com.telbenex.business.sdk.config.AdContextHolder;
import com.telbenex.business.sdk.c.b.impression.request.AdRequestHolder;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

import java.util.List;

final class DelayedSuccessTask implements Runnable {
    final InitialLoadCallback callback;
    final List items;
    final long delayMillis;

    DelayedSuccessTask(InitialLoadCallback callback, long delayMillis, List items) {
        this.callback = callback;
        this.delayMillis = delayMillis;
        this.items = items;
    }

    @Override
    public final void run() {
        new StringBuilder("delay ").append(this.delayMillis).append("ms notifySuccess");
        SearchNewsListViewDataProvider provider = this.callback.provider;
        // Clearing first means a later batch replaces an earlier one rather than being appended to
        // it, for example network data arriving after a cached batch was shown.
        provider.clearNews();
        provider.addNewsItems(this.items);
        AdRequestHolder adRequestHolder = provider.dataLoader;
        List itemsWithoutTopNews = provider.newsList;
        DelayedTaskPoster.checkThread();
        SearchBuilder builder = AdContextHolder.getInstance().provider.getSearchBuilder();
        if (builder != null) {
            SearchFlags searchFlags = adRequestHolder.request;
            if (searchFlags != null) {
                NewsListener newsListener = builder.getNewsListener(searchFlags);
                if (newsListener != null) {
                    newsListener.updateItems(itemsWithoutTopNews);
                }
            }
        }
        provider.notifySuccess(SearchNewsListViewDataProvider.SuccessType.DEFAULT_SUCCESS, 0);
    }
}
