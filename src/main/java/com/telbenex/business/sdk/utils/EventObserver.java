package com.telbenex.business.sdk.utils;

/**
 * Receives the events dispatched through EventCenter: 1 a pager loaded (its type), 2 the screen
 * went off (true) or on (false), 3 the network came up (true) or went down (false).
 */
public interface EventObserver {
    void onEvent(int eventId, Object params);
}
