package com.alterel.ui.swipe;

final class WorkMonitorTask implements Runnable {
	final WorkMonitor owner;

	WorkMonitorTask(WorkMonitor owner) {
		this.owner = owner;
	}

	@Override
    public final void run() {
        // Drops any other queued copy, so at most one check is pending.
        owner.handler.removeCallbacks(this);
        // A done target is told it finished in time and polling stops. Otherwise the target is
        // told it timed out once the timeout has passed.
        if (owner.target.isDone()) {
            owner.target.onFinish(false);
        } else {
            // The comparison is strict, so a check landing exactly at the timeout reposts once
            // more.
            if (owner.startTime + owner.timeout < System.currentTimeMillis()) {
                owner.target.onFinish(true);
            } else {
                owner.handler.postDelayed(owner.checkTask, owner.interval);
            }
        }
	}
}
