/*
 * TimerTask that passes each tick to its owner's task, reading owner.task at run time and skipping
 * it when null.
 */
package com.telbenex.business.sdk.task;

import java.util.TimerTask;

final class TaskTimerTask extends TimerTask {

    /**
     * A TimerTask for a TaskTimer.
     */
    TaskTimerTask(final TaskTimer timer) {
        owner = timer;
    }

    private final TaskTimer owner;

    public final void run() {
        if(owner.task != null) {
            owner.task.run();
        }
    }
}
