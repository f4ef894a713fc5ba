/*
 * Declares offline and cached counts plus a clearOnExit flag that starts true; toString prints
 * both counts.
 */
package com.cmcm.onews.b;

public final class EventOffline extends BaseEvent {
    private int offlineCount;
    private int cachedCount;
    private boolean clearOnExit = true;

    public String toString() {
        return String.format("EventOffline %s %s -> %s", super.toString(), String.valueOf(offlineCount), String
                .valueOf(cachedCount));
    }
}
