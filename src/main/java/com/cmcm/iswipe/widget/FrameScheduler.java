/*
 * Shared state for a frame loop run by FrameRunnable: the running flag, frame counters, callback,
 * and a handler that replays tick messages after a 16 ms delay.
 */
package com.cmcm.iswipe.widget;

public final class FrameScheduler {
    static int MSG_TICK = 256;
    boolean running;
    int frameCount;
    int tickCount;
    FrameCallback callback;
    int speed;
    static int DEFAULT_SPEED = 7;
    RunnableHandler handler;
    static int DELAY = 16;
    int elapsed;

    private FrameScheduler() {
        frameCount = 0;
        tickCount = 0;
        elapsed = 0;
        speed = DEFAULT_SPEED;
        running = false;
        handler = new RunnableHandler();
    }

    /**
     * Sole way to get an instance; it starts stopped, with zero counters and the default speed.
     */
    static FrameScheduler create() {
        return new FrameScheduler();
    }
}
