/*
 * Carries the URL of a related story, posted by EventPoster.postStartRelatedNews, for listeners to
 * read.
 */
package com.cmcm.onews.b;

public final class EventWebViewStartRelatedNews extends BaseEvent {
    public String url;

    public EventWebViewStartRelatedNews(String url) {
        this.url = url;
    }

    public final String toString() {
        return String.format("EventWebViewStartRelatedNews %s -> %s", super.toString(), url);
    }
}
