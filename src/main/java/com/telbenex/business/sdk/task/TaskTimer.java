/*
 * Runs a Runnable on a java.util.Timer background thread, first at once (delay 0) and then every
 * period milliseconds. start() stops any running schedule first, so each instance has at most one
 * schedule active. A cancelled Timer cannot be reused, so each start creates a fresh Timer and
 * TimerTask.
 */
package com.telbenex.business.sdk.task;

import java.util.Timer;
import java.util.TimerTask;

public final class TaskTimer {

    public Runnable task;

    public long delay;

    public long period;

    public Timer timer;

    public TimerTask timerTask;

    public TaskTimer(final Runnable task, final long period) {
        this.task = task;
        this.delay = 0; 
        this.period = period;
    }

    /**
     * start timer.
     */
    protected final void start() {
        stop();
        timer = new Timer();
        timerTask = new TaskTimerTask(this);
        timer.schedule(timerTask, delay, period);
    }

    /**
     * stop timer.
     */
    public final void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }
}
