/*
 * Receives the first-page results that SearchNewsListViewDataProvider.loadNews requests, from
 * cache or from the network. A non-empty batch marks the provider as loaded and is published
 * through a DelayedSuccessTask after a configurable wait. Empty batches and errors report failure
 * only while nothing has loaded yet.
 */
package com.telbenex.business.sdk.search.views.news;

import com.telbenex.business.sdk.config.DataClientHolder;
import com.telbenex.business.sdk.c.b.impression.request.AdLoadListener;
import com.telbenex.business.sdk.utils.DelayedTaskPoster;

import java.util.List;

final class InitialLoadCallback implements AdLoadListener {
    final SearchNewsListViewDataProvider provider;

    InitialLoadCallback(SearchNewsListViewDataProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onLoaded(List<com.telbenex.business.sdk.NewsItem> list, boolean isCache) {
        if (list == null || list.isEmpty()) {
            // An empty cached batch, or any empty batch once data exists, is ignored so that what
            // is already loaded stays.
            if (!isCache && this.provider.newsList.isEmpty() && !this.provider.hasLoadedData) {
                if (this.provider.listener != null) {
                    this.provider.listener.onFail(SearchNewsListViewDataProvider.FailType.NO_DATA, 110);
                }
                this.provider.manager.unRegister(this.provider.observer);
                return;
            }
            return;
        }
        this.provider.hasLoadedData = true;
        if (!isCache) {
            // A network batch cancels a batch still waiting from cache. Example: a cache batch at
            // 0ms is scheduled for 1000ms; a network batch at 300ms drops it and is shown at
            // 1300ms.
            DelayedTaskPoster.removeCallbacks(this.provider.pendingNotify);
        }
        long delay = DataClientHolder.getInstance().client.readLong("default", "key_searchsdk_ad_wait_time", 1000L);
        Runnable noAnimationTask = new DelayedSuccessTask(this, delay, list);

        this.provider.pendingNotify = noAnimationTask;
        DelayedTaskPoster.postDelayed(0, noAnimationTask, delay);
    }

    @Override
    public final void onError(int i) {
        if (!this.provider.hasLoadedData) {
            if (this.provider.listener != null) {
                this.provider.listener.onFail(SearchNewsListViewDataProvider.FailType.LOAD_FAIL, -1);
            }
            this.provider.manager.unRegister(this.provider.observer);
        }
    }
}
