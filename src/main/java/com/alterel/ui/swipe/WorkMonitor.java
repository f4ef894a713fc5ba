package com.alterel.ui.swipe;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Checks the target once a second on its own thread. Polling ends when the target is found done
 * or when the timeout passes, but the thread keeps running until stop().
 */
public final class WorkMonitor {
	private HandlerThread thread;
	Handler handler;
	WorkMonitorTarget target;
	int timeout;
	long startTime = 0;
	int interval;
	
	Runnable checkTask = new WorkMonitorTask(this);

	public WorkMonitor(WorkMonitorTarget target, final int timeout) {
		this.target = target;
		this.timeout = timeout;
		interval = 1000;
	}

	/**
	 * Safe to call repeatedly. Locking keeps the thread and handler consistent with start().
	 */
	public final void stop() {
		synchronized (this) {
			if (thread != null) {
				handler.removeCallbacks(checkTask);
				thread.quit();
				thread = null;
			}
		}
	}

	public final boolean isRunning() {
		synchronized (this) {
			return thread != null;
		}
	}

	/**
	 * The timeout counts from here, and the first check runs one interval later. A second call
	 * while running does nothing.
	 */
	public final void start() {
		synchronized (this) {
			if (thread == null) {
				thread = new HandlerThread("work_monitor");
				thread.start();
				handler = new Handler(thread.getLooper());
				startTime = System.currentTimeMillis();
				handler.postDelayed(checkTask, interval);
			}
		}
	}
}
