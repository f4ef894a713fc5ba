/*
 * Provides one lazily started handler thread whose Handler runs posted tasks one at a time, in the
 * order they were posted. Both public methods hold the class lock while creating it, so concurrent
 * first calls start only one thread.
 */
package com.telbenex.business.sdk.utils;

import android.os.Handler;
import android.os.HandlerThread;

public class BackgroundThread extends HandlerThread {
    private static BackgroundThread instance = null;
    private static Handler handler = null;

    public BackgroundThread() {
        super("BackgroundThread");
    }

    private static void ensureStarted() {
        if (instance == null) {
            instance = new BackgroundThread();
            instance.start();
            // getLooper blocks until the started thread has prepared its looper.
            handler = new Handler(instance.getLooper());
        }
    }

    public static Handler getHandler() {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            return handler;
        }
    }

    public static void post(Runnable r) {
        synchronized (BackgroundThread.class) {
            ensureStarted();
            handler.post(r);
        }
    }
}
