package com.alterel.base.crash.util.log;

/**
 * Runs only when the main thread's heartbeat has not pushed it back in time.
 */
final class WatchdogCheckTask implements Runnable {
    final Watchdog owner;

    WatchdogCheckTask(Watchdog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        OnTickListener listener = owner.listener;
        if (listener != null) {
            String process = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P ? android.app.Application.getProcessName() : "";
            listener.onTick(process, Watchdog.checkDelay);
        }
    }
}
