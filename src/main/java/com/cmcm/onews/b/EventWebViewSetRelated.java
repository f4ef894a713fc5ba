/*
 * Carries a related news item and a type byte; only the news is public, and toString prints
 * neither.
 */
package com.cmcm.onews.b;

import com.cmcm.onews.model.ONews;

public final class EventWebViewSetRelated extends BaseEvent {
    public ONews news;
    private byte type;

    public EventWebViewSetRelated(ONews news, byte type) {
        this.news = news;
        this.type = type;
    }

    public final String toString() {
        return String.format("EventWebViewSetRelated %s", super.toString());
    }
}
