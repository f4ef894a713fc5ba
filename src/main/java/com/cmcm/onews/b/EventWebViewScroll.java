/*
 * Carries one scroll value from EventPoster.postScroll to listeners in a public field.
 */
package com.cmcm.onews.b;

public final class EventWebViewScroll extends BaseEvent {
    public int scroll;

    public EventWebViewScroll(int scroll) {
        this.scroll = scroll;
    }

    public final String toString() {
        return String.format("EventWebViewScroll %s -> %s", super.toString(), String.valueOf(scroll));
    }
}
