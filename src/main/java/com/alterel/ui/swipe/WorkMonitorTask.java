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
        // An active target is reset to inactive and polling stops. Otherwise the target is set
        // active once the timeout has passed.
        if (owner.target.isActive()) {
            owner.target.setActive(false);
        } else {
            // The comparison is strict, so a check landing exactly at the timeout reposts once
            // more.
            if (owner.startTime + owner.timeout < System.currentTimeMillis()) {
                owner.target.setActive(true);
            } else {
                owner.handler.postDelayed(owner.checkTask, owner.interval);
            }
        }
	}
}
