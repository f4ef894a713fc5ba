/*
 * Runs the watchdog's repeating heartbeat: each run posts itself again after heartbeatInterval and
 * pushes the pending check task back by checkDelay.
 */
package com.alterel.base.crash.util.log;

final class HeartbeatTask implements Runnable {
    final Watchdog owner;

    HeartbeatTask(Watchdog watchdog) {
        super();
        this.owner = watchdog;
    }

    public final void run() {
        owner.heartbeatHandler.postDelayed(this, Watchdog.heartbeatInterval);
        owner.checkHandler.removeCallbacks(this.owner.checkTask);
        owner.checkHandler.postDelayed(this.owner.checkTask, Watchdog.checkDelay);
    }
}
