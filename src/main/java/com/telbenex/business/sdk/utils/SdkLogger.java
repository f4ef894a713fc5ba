package com.telbenex.business.sdk.utils;

import android.util.Log;

/**
 * The search log that BusinessSdkEnv.ENABLE_SDCARD_SEARCH_LOG switches on; lines go to the
 * system log under the tag "BusinessSdk".
 */
public final class SdkLogger {

    private static SdkLogger instance;

    public static synchronized SdkLogger getInstance() {
        if (instance == null) {
            instance = new SdkLogger();
        }
        return instance;
    }

    public void log(String message) {
        Log.d("BusinessSdk", message);
    }
}
