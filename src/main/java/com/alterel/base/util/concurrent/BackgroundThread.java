/*
 * Runs tasks on one shared, lazily started HandlerThread through a Handler bound to its looper.
 * Each static entry point takes the class lock and then calls ensureStarted, so the first call
 * creates and starts the thread and later calls reuse it. post queues a Runnable in order.
 * postAtFront puts an AnimatingTask or IdleTask ahead of everything already queued, picked by its
 * flag.
 */
package com.alterel.base.util.concurrent;

import android.os.Handler;
import android.os.HandlerThread;

import com.ixvatra.security.AppDebugFlags;

public class BackgroundThread extends HandlerThread {

    private static BackgroundThread sInstance;
    private static Handler sHandler;

    public BackgroundThread() {
        super("BackgroundThread", 0);
    }

    /**
     * Relies on the caller holding the BackgroundThread.class lock, as all three callers do;
     * without it, two threads could both see null and start two threads. start() must come before
     * getLooper(), because the looper only exists once the thread is running.
     */
    private static void ensureStarted() {
        if (sInstance == null) {
            sInstance = new BackgroundThread();
            sInstance.start();
            sHandler = new Handler(sInstance.getLooper());
        }
    }

    /**
     * Returns the singleton instance of the Handler.
     */
    public static Handler getHandler() {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            return sHandler;
        }
    }

    /**
     * Posts the specified runnable to run on the background thread.
     */
    public static void post(Runnable runnable) {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            sHandler.post(runnable);
        }
    }

    /**
     * Posts a task to the front of the background thread's queue.
     */
    public static void postAtFront(boolean isAnimating) {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            // With AppDebugFlags.debug set, nothing is queued, but the thread is still started by
            // the call above.
            if (!AppDebugFlags.debug) {
                if (isAnimating) {
                    sHandler.postAtFrontOfQueue(new AnimatingTask());
                } else {
                    sHandler.postAtFrontOfQueue(new IdleTask());
                }
            }
        }
    }

}
