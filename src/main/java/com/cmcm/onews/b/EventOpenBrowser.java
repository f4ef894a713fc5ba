/*
 * Carries a URL to open in a browser; toString goes through String.valueOf, so a null URL prints
 * as null.
 */
package com.cmcm.onews.b;

public final class EventOpenBrowser extends BaseEvent {
    public String url;

    public EventOpenBrowser(String url) {
        this.url = url;
    }

    public final String toString() {
        return String.format("EventOpenBrowser %s -> %s", super.toString(), String.valueOf(url));
    }
}
