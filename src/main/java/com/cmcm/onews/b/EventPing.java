/*
 * Defines an event with no payload and no toString of its own.
 */
package com.cmcm.onews.b;

public final class EventPing extends BaseEvent {
    public EventPing() {
    }
}
