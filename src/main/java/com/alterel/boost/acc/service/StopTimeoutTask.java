/*
 * Posted 5 seconds after each step change; it ends the run with -1 if the run is still active.
 */
package com.alterel.boost.acc.service;

final class StopTimeoutTask implements Runnable {
	final AccessibilityForceStopController owner;

	StopTimeoutTask(AccessibilityForceStopController owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		if (owner.active) {
			owner.finish(-1);
		}
	}
}
