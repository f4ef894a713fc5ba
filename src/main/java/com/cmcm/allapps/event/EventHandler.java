/*
 * Passes messages to the base Handler only while the owning EventBasedActivity's isActive flag is
 * true; otherwise they are dropped.
 */
package com.cmcm.allapps.event;

import android.os.Handler;
import android.os.Message;

final class EventHandler extends Handler {

	final EventBasedActivity activity;

	EventHandler(EventBasedActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		if(this.activity.isActive) {
			super.handleMessage(msg);
		}
	}
}
