/*
 * Wraps a single ONews as a NewsItemSource so that StickyNewsUtil.moveToTop can put a sticky item
 * at the head of a list of item sources.
 */
package com.cmcm.onews.loader;

import com.cmcm.onews.model.NewsItemSource;
import com.cmcm.onews.model.ONews;

final class NewsWrapper implements NewsItemSource{
    final ONews news;

    NewsWrapper(ONews news){
        this.news = news;
    }

    @Override
    public final ONews getNews() {
        return this.news;
    }
}
