/*
 * Base for tasks that a TaskTimer runs at a fixed period in milliseconds; subclasses supply run()
 * and refresh(). start() arms the timer, which fires at once; before start(), pause() and resume()
 * do nothing.
 */
package com.telbenex.business.sdk.task;

public abstract class RepeatingTask implements Schedulable, Runnable {
    private boolean running = false;

    private TaskTimer timer;

    public RepeatingTask(final long timer) {
        this.timer = new TaskTimer(this, timer);
    }

    @Override
    public final void start() {
        running = true;
        if (running) {
            resume();
        } else {
            run();
        }
    }

    @Override
    public final void resume() {
        if(running) {
            this.timer.start();
        }
    }

    @Override
    public final void pause() {
        if(running) {
            this.timer.stop();
        }
    }
}
