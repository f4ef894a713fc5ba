package com.alterel.permission.grant;

/**
 * Delivers a guide's result to its callback.
 */
final class ResultNotifier implements Runnable {
	final boolean timedOut;
	final GuideCallback owner;
	
	ResultNotifier(GuideCallback owner, boolean timedOut) {
		this.owner    = owner;
		this.timedOut = timedOut;
	}
	
	@Override
	public final void run() {
		// The callback receives the negation of the flag passed to onFinish.
		owner.owner.callback.onResult(!timedOut);
	}
}
