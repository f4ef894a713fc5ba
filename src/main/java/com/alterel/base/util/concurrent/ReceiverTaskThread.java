package com.alterel.base.util.concurrent;

import android.os.HandlerThread;

/**
 * A thread that asynchronous tasks can be posted to.
 */
public class ReceiverTaskThread extends HandlerThread {

    /**
     * Uses the same thread name as BackgroundThread, so the two look alike in thread listings.
     */
    public ReceiverTaskThread() {
        super("BackgroundThread", 0);
    }
}
