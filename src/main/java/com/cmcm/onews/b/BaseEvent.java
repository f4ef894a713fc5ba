package com.cmcm.onews.b;

/**
 * Base of every event that EventManager delivers. The creation time tells events of one type apart
 * in the log.
 */
public class BaseEvent {
    public final long time = System.currentTimeMillis();

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + time;
    }
}
