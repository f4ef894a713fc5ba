/*
 * Receives the next page that getNewsItem requests near the end of the list. Every outcome first
 * clears loadingMore so a later scroll can ask again. A non-empty page is filtered, appended and
 * reported as DEFAULT_SUCCESS. An empty page or an error reports a failure and unregisters the
 * provider's observer.
 */
package com.telbenex.business.sdk.search.views.news;

import com.telbenex.business.sdk.c.b.impression.request.AdLoadListener;

import java.util.List;

final class LoadMoreCallback implements AdLoadListener {
    final SearchNewsListViewDataProvider provider;

    LoadMoreCallback(SearchNewsListViewDataProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onLoaded(List<com.telbenex.business.sdk.NewsItem> list, boolean isCache) {
        this.provider.loadingMore = false;
        if (list == null || list.size() == 0) {
            if (this.provider.listener != null) {
                this.provider.listener.onFail(SearchNewsListViewDataProvider.FailType.NO_DATA, 109);
            }
            this.provider.manager.unRegister(this.provider.observer);
            return;
        }
        this.provider.addNewsItems(list);
        this.provider.notifySuccess(SearchNewsListViewDataProvider.SuccessType.DEFAULT_SUCCESS, 0);
    }

    @Override
    public final void onError(int i) {
        this.provider.loadingMore = false;
        // Code 0 is reported as no data; any other code, including the 2 that getNewsItem passes
        // when it cannot load, is reported as a load failure.
        if (i == 0) {
            if (this.provider.listener != null) {
                this.provider.listener.onFail(SearchNewsListViewDataProvider.FailType.NO_DATA, -1);
            }
            this.provider.manager.unRegister(this.provider.observer);
            return;
        }
        if (this.provider.listener != null) {
            this.provider.listener.onFail(SearchNewsListViewDataProvider.FailType.LOAD_FAIL, -1);
        }
        this.provider.manager.unRegister(this.provider.observer);
    }
}
