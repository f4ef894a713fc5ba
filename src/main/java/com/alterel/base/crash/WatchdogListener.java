package com.alterel.base.crash;

import com.alterel.base.crash.util.log.OnTickListener;

/**
 * Told by the watchdog when the main thread has stopped answering: the main thread's stack goes
 * to a "block" log beside the crash logs.
 */
final class WatchdogListener implements OnTickListener {
    final CrashReporter reporter;

    WatchdogListener(CrashReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void onTick(String processName, long ptr) {
        Thread main = android.os.Looper.getMainLooper().getThread();
        Throwable stack = new Throwable("main thread blocked for " + ptr + " ms in " + processName);
        stack.setStackTrace(main.getStackTrace());
        try {
            reporter.writeLog("block", main.getName(), stack);
        } catch (Exception e) {
            // Nothing more to do without a log directory.
        }
    }
}
