/*
 * Process-wide holder for the remote ICMRTApi connection. RTServiceConnection sets api when the
 * service binds and clears it on disconnect, while RTDeathRecipient rebinds after the remote dies.
 * Public queries return false or null when api is null or the call throws RemoteException or
 * SecurityException.
 */
package com.cmcm.rtstub;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.RemoteException;

import java.util.List;

public final class RTApiManager {

	ICMRTApi api;

	Context context;

	RTApiListener listener;

	Boolean connecting = Boolean.valueOf(false);

	RTDeathRecipient deathRecipient = new RTDeathRecipient(this, (byte) 0);

	/**
	 * Counts connects; the connection and death handlers stop linking death and rebinding once it
	 * reaches 4.
	 */
	int retryCount = 0;

	ServiceConnection connection = new RTServiceConnection(this);

	private RTApiManager() {
	}

	private static RTApiManager INSTANCE = new RTApiManager();

	public static RTApiManager getInstance() {
		return INSTANCE;
	}

	public final boolean isRunning() {
		boolean r = false;
		if (isConnected()) {
			try {
				r = api.isRunning();
			} catch (RemoteException e1) {
				e1.printStackTrace();
			} catch (SecurityException se) {
				se.printStackTrace();
			}
		}
		return r;
	}

	public final List<RTRunningAppProcessInfo> getRunningProcesses() {
		List<RTRunningAppProcessInfo> appList = null;
		if (isConnected()) {
			try {
				appList = api.getRunningProcesses();
			} catch (RemoteException e1) {
				e1.printStackTrace();
			} catch (SecurityException se) {
				se.printStackTrace();
			}
		}
		return appList;

	}

	public final boolean isConnected() {
		return api != null;
	}
}
