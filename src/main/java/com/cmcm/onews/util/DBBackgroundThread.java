package com.cmcm.onews.util;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One thread on which the news store's queued writes run, in the order they were posted.
 */
public final class DBBackgroundThread extends HandlerThread {
    private static DBBackgroundThread instance = null;
    private static Handler handler = null;

    private DBBackgroundThread() {
        super("ONewsDBThread");
    }

    public static void postTask(Runnable task) {
        synchronized (DBBackgroundThread.class) {
            if (instance == null) {
                instance = new DBBackgroundThread();
                instance.start();
                handler = new Handler(instance.getLooper());
            }
            handler.post(task);
        }
    }
}
