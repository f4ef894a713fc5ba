/*
 * Runs submitted tasks on a shared cached thread pool, so tasks may run concurrently and in no set
 * order.
 */
package com.telbenex.business.sdk.utils;

import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackgroundExecutor {
    /**
     * The second constructor argument is the thread priority.
     */
    private static HandlerThread handlerThread = new HandlerThread(
            "BackgroundHandler", 1);
    private static ExecutorService executor = null;

    static {
        handlerThread.start();
        executor = Executors.newCachedThreadPool();
    }

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
