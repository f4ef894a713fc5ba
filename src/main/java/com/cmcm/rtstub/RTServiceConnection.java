/*
 * Binding callbacks for RTApiManager. On connect, it wraps the binder as the api, links the death
 * handler while fewer than four connects have occurred, and counts the connect. On disconnect, it
 * clears api so isConnected reports false.
 */
package com.cmcm.rtstub;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

final class RTServiceConnection implements ServiceConnection {
	final RTApiManager manager;

	RTServiceConnection(RTApiManager apiManager) {
		manager = apiManager;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service) {
		manager.connecting = Boolean.valueOf(false);
		Log.d("RTApi", "onServiceConnected");
		manager.api = ICMRTApi.Stub.asInterface(service);
		try {
			if (manager.retryCount < 4) {
				service.linkToDeath(manager.deathRecipient, 0);
			}
			// If linkToDeath throws because the binder has already died, this increment is skipped
			// and the count stays the same.
			manager.retryCount++;
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		if (manager.listener != null) {
			 RTApiListener mListener = manager.listener;
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentname) {
		manager.api = null;
		manager.connecting = Boolean.valueOf(false);
	}

}
