package com.cmcm.onews.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state as the news SDK reads it. getNetworkStatus gives 100 for wifi, 101 for mobile and
 * 102 for no network.
 */
public final class NetworkUtil {
    public static final int NETWORK_WIFI = 100;
    public static final int NETWORK_MOBILE = 101;
    public static final int NETWORK_NONE = 102;

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) {
            return null;
        }
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return manager == null ? null : manager.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiOrMobileConnected(Context context) {
        int status = getNetworkStatus(context);
        return status == NETWORK_WIFI || status == NETWORK_MOBILE;
    }

    public static int getNetworkStatus(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NETWORK_WIFI : NETWORK_MOBILE;
    }

    /** The active network's type and subtype, or -1 and -1 without one. */
    public static int[] getNetworkTypeInfo(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null) {
            return new int[]{-1, -1};
        }
        return new int[]{info.getType(), info.getSubtype()};
    }
}
