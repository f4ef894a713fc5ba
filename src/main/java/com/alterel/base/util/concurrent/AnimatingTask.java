package com.alterel.base.util.concurrent;

import android.os.Process;

/**
 * Runs on the background thread while the swipe panel animates: the thread drops to the lowest
 * priority so that its work does not take frames from the UI thread.
 */
final class AnimatingTask implements Runnable {
    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);
    }
}
