/*
 * Binds one Event to an EventBasedActivity; run calls the activity's onEventInUiThread with that
 * event on whichever thread executes it.
 */
package com.cmcm.allapps.event;

final class UiThreadEventRunnable implements Runnable {

	final EventBasedActivity activity;
	final Event event;

	UiThreadEventRunnable(final EventBasedActivity activity, 
					      final Event event) {
		this.activity = activity;
		this.event = event;
	}

	@Override
	public final void run() {
		activity.onEventInUiThread(this.event);
	}
}
