package com.cmcm.onews.system;

import android.content.Context;

import com.cmcm.onews.util.NetworkUtil;

/**
 * The network type as the news server reads it in the "net" parameter.
 */
public final class NET_STATUS {
    public static String getCurrentNetworkShortName(Context context) {
        switch (NetworkUtil.getNetworkStatus(context)) {
            case NetworkUtil.NETWORK_WIFI:
                return "wifi";
            case NetworkUtil.NETWORK_MOBILE:
                return "mobile";
            default:
                return "none";
        }
    }
}
