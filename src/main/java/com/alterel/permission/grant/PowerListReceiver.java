/*
 * Listens for POWER_LIST_ACTION on behalf of PowerListStrategy. On that action it reports true to
 * the owner's callback. It then unregisters the owner's receiver if the context is still alive, so
 * no later broadcast is delivered.
 */
package com.alterel.permission.grant;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PowerListReceiver extends BroadcastReceiver {
	
	final PowerListStrategy owner;
	
	PowerListReceiver(PowerListStrategy owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		if (PowerListStrategy.POWER_LIST_ACTION.equals(action)) {
			owner.callback.onResult(true);
			if (owner.contextRef.get() != null) {
				owner.contextRef.get().unregisterReceiver(owner.receiver);
			}
		}
	}
}
