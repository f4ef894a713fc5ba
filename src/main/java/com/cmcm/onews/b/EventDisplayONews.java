/*
 * Carries one news item to listeners, posted with a 200 ms delay; toString reads the item's
 * content id.
 */
package com.cmcm.onews.b;

import com.cmcm.onews.model.ONews;

public final class EventDisplayONews extends BaseEvent {
    public ONews news;

    public EventDisplayONews(ONews news) {
        this.news = news;
    }

    public final String toString() {
        return String.format("EventDisplayONews %s -> %s", super.toString(), news.contentid());
    }
}
