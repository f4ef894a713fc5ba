/*
 * Carries one read flag; its toString text starts with EventNewsRead, not the class name.
 */
package com.cmcm.onews.b;

public final class EventMarkNewsRead extends BaseEvent {
    public boolean read;

    public EventMarkNewsRead(boolean readed) {
        this.read = readed;
    }

    public final String toString() {
        return String.format("EventNewsRead %s-> %s", super.toString(), read);
    }
}
