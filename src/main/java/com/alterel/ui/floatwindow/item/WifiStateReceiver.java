/*
 * Receives WIFI_STATE_CHANGED_ACTION for WifiItem and re-reads the state from WifiManager instead
 * of from the intent extras, then updates the item's cached state.
 */
package com.alterel.ui.floatwindow.item;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

/**
 * wifi消息接收器
 */
final class WifiStateReceiver extends BroadcastReceiver {

    final WifiItem owner;

    WifiStateReceiver(WifiItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        WifiManager wMgr = (WifiManager) owner.context.getSystemService(Context.WIFI_SERVICE);
        if (wMgr != null) {
            owner.wifiState = wMgr.getWifiState();
            // Transitional enabling and disabling codes are ignored, so only stable codes update
            // the item.
            if (owner.wifiState == WifiManager.WIFI_STATE_DISABLING || owner.wifiState == WifiManager.WIFI_STATE_ENABLING) {
                return;
            }
            // Only ENABLED maps to 1; DISABLED, UNKNOWN and any other code map to 0.
            if (owner.wifiState == WifiManager.WIFI_STATE_ENABLED) {
                owner.currentState = 1;
            } else {
                owner.currentState = 0;
            }
            // Raw codes are compared. For example, after execute sets lastState to 3, an ENABLED
            // broadcast updates currentState without notifying.
            if (owner.lastState != owner.wifiState) {
                owner.lastState = owner.wifiState;
                owner.notifyChanged();
            }
        }
    }
}
