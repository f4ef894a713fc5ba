/*
 * Runnable that sets the flake view's detached flag when run.
 */
package com.cmcm.iswipe.widget;

final class FlakeEnableRunnable implements Runnable {
	final FlakeView view;
	
	FlakeEnableRunnable(FlakeView flakeView) {
		view = flakeView;
	}

	public final void run() {
		view.detached = true;
	}
}
