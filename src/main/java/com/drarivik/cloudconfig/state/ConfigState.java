/*
 * Holds process-wide configuration state in static fields, such as the app key, channel, context
 * and a few flags, written through init and setContext and read back through getters.
 * isInitialized reports true only after init has run. isNetworkAvailable checks connectivity on
 * its own and does not touch the stored state.
 */
package com.drarivik.cloudconfig.state;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;

public final class ConfigState {

    private static int counter = 0;

    private static Context context = null;
    private static String appKey = "";
    private static String channel;
    private static boolean initialized;

    private static boolean enabled = true;

    private static volatile boolean ready = true;

    private static volatile boolean forceRefresh = false;

    private static boolean paused;

    /**
     * 初始化.
     */
    public static void init(String appKey, String ch) {
        // The app key is written only while it is still empty, so the first non-empty key passed
        // to init stays; the channel, by contrast, is overwritten on every call.
        if (TextUtils.isEmpty(ConfigState.appKey)) {
            ConfigState.appKey = appKey;
        }
        channel = ch;

        initialized = true;
        paused = false;
    }

    public static String getChannel() {
        return channel;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static void setContext(Context ctx) {
        // Only the first non-null context is kept; later calls leave it unchanged.
        if (null == context) {
            context = ctx;
        }
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setForceRefresh() {
        forceRefresh = true;
    }

    /**
     * Returns false for a null context, a missing connectivity service, no active network, an
     * active network that is not available, or any exception during the query, so callers always
     * get a plain boolean.
     */
    public static boolean isNetworkAvailable(Context ctx) {
        boolean active = false;
        if (ctx != null) {
            try {
                ConnectivityManager conn = (ConnectivityManager) ctx
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                if (conn != null && conn.getActiveNetworkInfo() != null
                        && conn.getActiveNetworkInfo().isAvailable()) {
                    active = true;
                }
            } catch (Exception ex) {
            }
        }
        return active;
    }
}
