package com.alterel.base.util.concurrent;

import android.os.Process;

/**
 * Runs on the background thread once the panel has stopped: back to the ordinary background
 * priority.
 */
final class IdleTask implements Runnable {
    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    }
}
