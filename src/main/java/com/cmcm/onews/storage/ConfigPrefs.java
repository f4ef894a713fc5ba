/*
 * Gives the process one SharedPreferences file, named from the package name plus "_onews_config",
 * created lazily by the first getInstance call.
 */
package com.cmcm.onews.storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigPrefs {
    private static ConfigPrefs instance = null;
    private String configName = null;
    public SharedPreferences preferences = null;

    public static ConfigPrefs getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no reference to the caller's
            // activity.
            instance = new ConfigPrefs(context.getApplicationContext());
        }
        return instance;
    }

    private ConfigPrefs(Context context) {
        this.configName = new String(context.getPackageName() + "_onews_config");
        this.preferences = context.getSharedPreferences(this.configName, Context.MODE_PRIVATE);
    }
}
