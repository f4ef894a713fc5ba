/*
 * Pairs an ONews with the host list item it came from; each getNews call records that pair in the
 * shared map, which NewsDataSource.reorder uses to turn the reordered ONews sequence back into
 * host items.
 */
package com.cmcm.iswipe.news;

import com.cmcm.onews.model.NewsItemSource;
import com.cmcm.onews.model.ONews;

import java.util.Map;

final class NewsItemWrapper implements NewsItemSource {

    final NewsDataSource owner;
    final Map itemMap;
    final ONews news;
    final com.telbenex.business.sdk.search.views.news.NewsItem source;

    NewsItemWrapper(NewsDataSource owner, Map iImap, ONews iNews, com.telbenex.business.sdk.search.views.news.NewsItem iSource) {
        this.owner = owner;
        this.itemMap = iImap;
        this.news = iNews;
        this.source = iSource;
    }

    @Override
    public final ONews getNews() {
        itemMap.put(news, source);
        return news;
    }
}
