package com.telbenex.business.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    /**
     * Null when there is no active network or the connectivity service cannot be read.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isConnected(NetworkInfo info) {
        return info != null && info.isConnected();
    }
}
