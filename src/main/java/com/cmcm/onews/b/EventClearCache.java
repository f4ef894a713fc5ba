/*
 * Defines an event with no payload, posted by EventPoster.postClearOffline.
 */
package com.cmcm.onews.b;

public final class EventClearCache extends BaseEvent {
    public EventClearCache() {
    }
}
