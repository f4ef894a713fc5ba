/*
 * Callback that EventManager's handler thread calls once for each posted event.
 */
package com.cmcm.onews.b;

public interface EventListener {
    void onEvent(BaseEvent event);
}
