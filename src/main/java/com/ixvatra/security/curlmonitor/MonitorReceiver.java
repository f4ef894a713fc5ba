/*
 * Turns received broadcasts into MonitorManager events. Package added or removed, screen on or
 * off, and power connected or disconnected each map to their event type, with the context and
 * intent as parameters. For the custom IPC action it unpacks a MonitorIpcArgs extra and dispatches
 * its type and parameters as they are. Actions it does not match are ignored.
 */
package com.ixvatra.security.curlmonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器
 * 
 * 
 */
final class MonitorReceiver extends BroadcastReceiver {
	MonitorReceiver(MonitorManager mgr) {
		manager = mgr;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// compareTo(...) == 0 is an exact string match on the action.
		if (action.compareTo(Intent.ACTION_PACKAGE_ADDED) == 0) {
			manager.dispatchEvent(MonitorManager.typePackageAdded, context,
					intent);
		} else if (action.compareTo(Intent.ACTION_PACKAGE_REMOVED) == 0) {
			manager.dispatchEvent(MonitorManager.typePackageRemoved, context,
					intent);
		} else if (action.compareTo(Intent.ACTION_SCREEN_ON) == 0) {
			manager.dispatchEvent(MonitorManager.typeScreenOn, context, intent);
		} else if (action.compareTo(Intent.ACTION_SCREEN_OFF) == 0) {
			manager.dispatchEvent(MonitorManager.typeScreenOff, context, intent);
		} else if (action
				.compareTo("action.com.alterel.ipc.broadcast") == 0) {
			Object obj = intent.getSerializableExtra("extra_ipc_broadcast");
			// A missing extra or one of another class is dropped silently; an out-of-range type
			// inside the args is then ignored by dispatchEvent.
			if (obj != null && obj instanceof MonitorManager.MonitorIpcArgs) {
				MonitorManager.MonitorIpcArgs args = (MonitorManager.MonitorIpcArgs) obj;
				manager.dispatchEvent(args.type, args.param1, args.param2);
			}
		} else if (action.compareTo(Intent.ACTION_POWER_CONNECTED) == 0) {
			manager.dispatchEvent(MonitorManager.typePowerConnected, context,
					intent);
		} else if (action
				.compareTo(Intent.ACTION_POWER_DISCONNECTED) == 0) {
			manager.dispatchEvent(MonitorManager.typePowerDisconnected,
					context, intent);
		}
	}

	final MonitorManager manager;
}
