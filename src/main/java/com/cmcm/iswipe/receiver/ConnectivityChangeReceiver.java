/*
 * Tells the report manager that Wi-Fi is up whenever a broadcast with a non-empty action arrives
 * while the Wi-Fi network is connected or connecting.
 */
package com.cmcm.iswipe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.cm.kinfoc.InfocReportManager;

public class ConnectivityChangeReceiver extends BroadcastReceiver {
    private static final String TAG = ConnectivityChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        if (isMobileConnected(context)) {
        	InfocReportManager.getInstance().onWifiConnected();
        }
    }
    
	/**
	 * Reads the state of the TYPE_WIFI network. A missing connectivity service, a null network
	 * info or any exception from the lookup counts as not connected.
	 */
	private static boolean isMobileConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo mobileNetInfo;
			try {
				mobileNetInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (mobileNetInfo == null) {
					return false;
				}
			} catch (Exception e) {
				return false;
			}
			NetworkInfo.State state = mobileNetInfo.getState();
			// CONNECTING counts too, so the report can fire before the link is fully up.
			return state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING;
		}
		return false;
	}
}
