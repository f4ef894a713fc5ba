/*
 * Copies airplane-mode broadcasts into AirplaneModeItem.state, mapping the boolean "state" extra
 * to 1 or 0; a missing extra counts as 0.
 */
package com.alterel.ui.floatwindow.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class AirplaneReceiver extends BroadcastReceiver {
	final AirplaneModeItem item;
	
	AirplaneReceiver(AirplaneModeItem _item) {
		item = _item;
	}
	
	@Override
	public void onReceive(Context ctx, Intent intent) {
		int state = intent.getBooleanExtra("state", false) ? 1 : 0;
		// Listeners are notified only on a real change, so repeated broadcasts with the same value
		// are ignored.
		if (item.state != state) {
			item.state = state;
			item.notifyChanged();
		}
	}

}
