/*
 * Runs on the controller's handler to rescan the active window's root for the OK button, but only
 * while the controller is bound and still in STATE_STOP.
 */
package com.alterel.boost.acc.service;

import android.annotation.TargetApi;

final class RootWindowScanTask implements Runnable {
	final AccessibilityForceStopController owner;
	RootWindowScanTask(AccessibilityForceStopController owner) {
		this.owner = owner;
	}

	@TargetApi(16)
	@Override
	public final void run() {
		if (AccessibilityForceStopController.STATE_STOP == owner.state
				&& owner.service != null) {
			owner.handleRootWindow(owner.service.getRootInActiveWindow());
		}
	}
}
