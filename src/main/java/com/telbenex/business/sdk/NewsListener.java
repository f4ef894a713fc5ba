package com.telbenex.business.sdk;

import android.content.Context;

import com.telbenex.business.sdk.search.views.news.NewsItem;

import java.util.List;

/**
 * Loads the news of one scenario and reports back through a ResultCallback: the first page, a
 * refresh, or more after a given item. updateItems and refreshItems reorder the shown entries.
 */
public interface NewsListener {
    Object getScenario();

    void openDetail(Context context, Object news);

    void load(ResultCallback resultCallback);

    void load(ResultCallback resultCallback, int limit);

    void loadMore(Object key, ResultCallback resultCallback);

    void loadRefresh(ResultCallback resultCallback);

    void updateItems(List<NewsItem> items);

    void refreshItems(List<NewsItem> items, List<NewsItem> newItems);
}
