/*
 * Defines a payload-free event whose toString is its fixed class name.
 */
package com.cmcm.onews.b;

public final class EventClearOffline extends BaseEvent {
    public EventClearOffline() {
    }

    public final String toString() {
        return String.format("EventClearOffline");
    }
}
