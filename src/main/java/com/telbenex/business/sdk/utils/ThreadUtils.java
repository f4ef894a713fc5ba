package com.telbenex.business.sdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class ThreadUtils {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static void post(Runnable task) {
        mainHandler.post(task);
    }

    public static void postDelay(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * Runs the task at once when called on the main thread, otherwise posts it there.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
