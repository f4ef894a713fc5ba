package com.telbenex.business.sdk.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.SparseArray;

/**
 * Posts the SDK's work to numbered handlers. Handler 0 delivers on the main thread, where the
 * callbacks, pagers and events run; every other number has a worker thread of its own, made on
 * first use: 2 is the database thread, 7 registers the receiver and loads from the network, and
 * the search area uses 1 and 6.
 */
public final class DelayedTaskPoster {

    private static final SparseArray<Handler> handlers = new SparseArray<Handler>();

    private DelayedTaskPoster() {
    }

    public static void init() {
        getHandler(0);
    }

    public static void start() {
        init();
    }

    public static void ensureStarted() {
        init();
    }

    public static synchronized Handler getHandler(int id) {
        Handler handler = handlers.get(id);
        if (handler == null) {
            if (id == 0) {
                handler = new Handler(Looper.getMainLooper());
            } else {
                HandlerThread thread = new HandlerThread("DelayedTaskPoster-" + id);
                thread.start();
                handler = new Handler(thread.getLooper());
            }
            handlers.put(id, handler);
        }
        return handler;
    }

    public static void post(int id, Runnable task) {
        getHandler(id).post(task);
    }

    public static void postDelayed(int id, Runnable task, long delayMillis) {
        getHandler(id).postDelayed(task, delayMillis);
    }

    /**
     * Removes the task from every handler it may wait on.
     */
    public static synchronized void removeCallbacks(Runnable task) {
        for (int i = 0; i < handlers.size(); i++) {
            handlers.valueAt(i).removeCallbacks(task);
        }
    }

    /**
     * Asserts that the caller runs on handler 0's thread, the main thread.
     */
    public static void checkThread() {
        assert Looper.myLooper() == Looper.getMainLooper();
    }
}
