package com.alterel.base.crash.util.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Watches the main thread: a heartbeat posted on it keeps pushing back a check on a thread of
 * its own. When the heartbeat stops for checkDelay, the check tells the listener.
 */
public final class Watchdog {
    static final long heartbeatInterval = 5000;
    static final long checkDelay = 15000;

    private static Watchdog instance = null;

    final Handler heartbeatHandler = new Handler(Looper.getMainLooper());
    final Handler checkHandler;
    final Runnable checkTask = new WatchdogCheckTask(this);
    volatile OnTickListener listener = null;
    private boolean started = false;

    private Watchdog() {
        HandlerThread thread = new HandlerThread("watchdog");
        thread.start();
        checkHandler = new Handler(thread.getLooper());
    }

    public static synchronized Watchdog getInstance() {
        if (instance == null) {
            instance = new Watchdog();
        }
        return instance;
    }

    /**
     * The first listener starts the heartbeat; later ones replace it.
     */
    public synchronized void setListener(OnTickListener listener) {
        this.listener = listener;
        if (!started) {
            started = true;
            heartbeatHandler.post(new HeartbeatTask(this));
        }
    }
}
