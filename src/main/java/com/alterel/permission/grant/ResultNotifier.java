package com.alterel.permission.grant;

/**
 * Delivers a guide's result to its callback.
 */
final class ResultNotifier implements Runnable {
	final boolean enabled;
	final GuideCallback owner;
	
	ResultNotifier(GuideCallback owner, boolean enabled) {
		this.owner   = owner;
		this.enabled = enabled;
	}
	
	@Override
	public final void run() {
		// The callback receives the negation of the flag passed to onFinish.
		owner.owner.callback.onResult(!enabled);
	}
}
