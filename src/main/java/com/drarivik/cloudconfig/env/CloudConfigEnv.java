package com.drarivik.cloudconfig.env;

import android.content.Context;

import com.drarivik.cloudconfig.state.ConfigState;

/**
 * What the cloud config knows of the app: its context, product and channel, kept in ConfigState.
 */
public final class CloudConfigEnv {

    private static volatile boolean initFinished;

    public static void init(Context context) {
        ConfigState.setContext(context);
    }

    public static void configure(String channel, String product) {
        ConfigState.init(product, channel);
    }

    public static String getProduct() {
        return ConfigState.getAppKey();
    }

    public static Context getContext() {
        return ConfigState.getContext();
    }

    /**
     * Every process holds its own copy of the config, so each reloads it when it changes.
     */
    public static boolean shouldListenDataChange() {
        return true;
    }

    /**
     * The app has set the loader up; refreshes may run from now on.
     */
    public static void onInitFinished() {
        initFinished = true;
    }

    public static boolean isInitFinished() {
        return initFinished;
    }
}
