package com.telbenex.business.sdk;

import android.content.Context;

import com.telbenex.business.sdk.search.views.news.NewsListItem;

import java.util.List;

/**
 * Loads news and reports back through a ResultCallback by plain load, page, key or refresh.
 * setItems replaces the held entries.
 */
public interface NewsListener {
    Object getData();

    void attach(Context context, Object data);

    void load(ResultCallback resultCallback);

    void loadPage(ResultCallback resultCallback, int page);

    void loadWithKey(Object key, ResultCallback resultCallback);

    void refresh(ResultCallback resultCallback);

    void setItems(List<NewsListItem> items);

    void setItems(List<NewsListItem> items, List<NewsListItem> moreItems);
}
