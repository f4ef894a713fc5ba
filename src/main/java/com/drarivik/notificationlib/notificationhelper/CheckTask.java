/*
 * One polling step of a WorkMonitor, run on its handler. While access is off, it reports a timeout
 * once the window has passed, or else reposts itself. Once access is on it reports success, so
 * polling stops after either report.
 */
package com.drarivik.notificationlib.notificationhelper;

/**
 * 检查任务
 *
 */
final class CheckTask implements Runnable {
    final WorkMonitor owner;
    CheckTask(final WorkMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Drops any other pending copy of this task, so at most one check stays queued.
        owner.workHandler.removeCallbacks(this);


        if (!this.owner.callback.isNotificationEnabled()) {
            // With startTime 1000 and timeoutMillis 60000, only a check after 61000 reports the
            // timeout; earlier checks reschedule.
            if ((this.owner.startTime + this.owner.timeoutMillis) < System.currentTimeMillis()) {
                this.owner.callback.onGuideStateChanged(true);
            } else {
                this.owner.workHandler.postDelayed(this.owner.checkTask, this.owner.checkIntervalMillis);
            }
        } else {
            this.owner.callback.onGuideStateChanged(false);
        }
    }

}
