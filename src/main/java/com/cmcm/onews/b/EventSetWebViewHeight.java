/*
 * Carries a web view height; EventPoster posts it only on API level 18 or lower.
 */
package com.cmcm.onews.b;

public final class EventSetWebViewHeight extends BaseEvent {
    public int height;

    public EventSetWebViewHeight(int height) {
        this.height = height;
    }

    public final String toString() {
        return String.format("EventSetWebViewHeight %s -> %s", super.toString(), height);
    }
}
