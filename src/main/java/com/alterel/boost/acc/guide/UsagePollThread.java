/*
 * Background thread that waits for the usage access grant and then relaunches
 * UsageTransparentActivity with go_setting false. That relaunch makes the activity broadcast its
 * result and finish.
 */
package com.alterel.boost.acc.guide;

import android.content.Intent;

import com.alterel.boost.acc.util.ActivityHelper;

// Polls for up to 18 seconds until usage access is granted, then brings UsageTransparentActivity back.
final class UsagePollThread extends Thread {
	final UsageGuideManager owner;
	/**
	 * When true, the loop stops at its next condition check, after the current 400 ms sleep.
	 */
	boolean stopRequested = false;

	UsagePollThread(UsageGuideManager owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		long start = System.currentTimeMillis();
		long current = 0L;
		do {
			try {
				// A 400 ms step bounds the wait to about 45 checks in the 18000 ms window. An
				// interrupt only cuts one sleep short.
				sleep(400L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (0L == current || System.currentTimeMillis() - current > 6000L) {
				current = System.currentTimeMillis();
			}
		} while (!this.stopRequested
				&& System.currentTimeMillis() - start < 18000L
				&& !UsageAccessUtils.hasUsageAccess(this.owner.appContext));
		// The loop can also end on timeout or stopRequested, so access is checked once more before
		// relaunching.
		if (this.owner.appContext != null) {
			if (UsageAccessUtils.hasUsageAccess(this.owner.appContext)) {
				if (0L != current) {
					System.currentTimeMillis();
				}
				Intent intent = new Intent(this.owner.appContext,
						UsageTransparentActivity.class);
				// NEW_TASK is required because the launch uses the owner's application context
				// rather than an activity.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("go_setting", false);
				ActivityHelper.startActivitySafely(this.owner.appContext,
								intent);
			}
		}
	}
}
