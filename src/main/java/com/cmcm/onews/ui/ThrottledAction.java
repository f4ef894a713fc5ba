/*
 * Runs onTriggered either on demand or at most once per interval, under a lock shared by all
 * triggers on one instance.
 */
package com.cmcm.onews.ui;

public class ThrottledAction {
    private long lastTriggerTime = 0;
    private int intervalSeconds = 15;

    public synchronized final void trigger(boolean force) {
        if (force) {
            onTriggered();
        } else if ((System.currentTimeMillis() - lastTriggerTime) >= intervalSeconds) {
            lastTriggerTime = System.currentTimeMillis();
            onTriggered();
        }
    }

    public void onTriggered() {
    }
}
