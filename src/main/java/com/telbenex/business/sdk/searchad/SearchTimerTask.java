/*
 * Adapts a TaskTimer to java.util.Timer: each tick runs the TaskTimer's current task, or does
 * nothing when none is set.
 */
package com.telbenex.business.sdk.searchad;

import com.telbenex.business.sdk.task.TaskTimer;

import java.util.TimerTask;

final class SearchTimerTask extends TimerTask {
    final TaskTimer timer;

    SearchTimerTask(final TaskTimer mgr) {
        super();
        timer = mgr;
    }

    @Override
    public final void run() {
        // task is read at every tick, so whatever task is set at that moment is the one that runs.
        if (timer.task != null) {
            timer.task.run();
        }
    }
}
