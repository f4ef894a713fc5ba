/*
 * Defines a payload-free event whose toString is its fixed class name.
 */
package com.cmcm.onews.b;

public final class EventImageConfig extends BaseEvent {

    public EventImageConfig() {

    }

    public final String toString() {
        return String.format("EventImageConfig");
    }
}
