/*
 * Defines a payload-free event that EventPoster posts after a 500 ms delay.
 */
package com.cmcm.onews.b;

public final class EventDisplayAd extends BaseEvent {
    public EventDisplayAd() {
    }

    public final String toString() {
        return String.format("EventDisplayAd %s ", super.toString());
    }
}
