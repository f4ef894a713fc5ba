/*
 * Process-wide holder of an application Context plus a flag that lets the API 23 check pass on any
 * version; its single instance is built when the class loads.
 */
package com.cmcm.swiper;

import android.content.Context;
import android.os.Build;

public final class AppContextHolder {
    private static AppContextHolder instance = new AppContextHolder();
    public static Context appContext = null;
    public boolean allowOverride = false;

    public static Context getContext() {
        return appContext;
    }

    public static AppContextHolder getInstance() {
        return instance;
    }

    public final boolean isSdk23OrLater() {
        // On API 22, for example, this returns whatever allowOverride holds.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M || allowOverride;
    }
}
