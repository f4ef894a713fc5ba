package com.cmcm.onews.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The reader's settings of the news SDK: whether list images show and the article font size (1
 * small to 4 extra large, 2 by default).
 */
public final class SdkPreferences {
    private static SdkPreferences instance = null;
    public SharedPreferences sharedPreferences;

    private SdkPreferences(Context context) {
        sharedPreferences = context.getApplicationContext().getSharedPreferences("news_sdk_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized SdkPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new SdkPreferences(context);
        }
        return instance;
    }

    public final boolean getShowImage() {
        return sharedPreferences.getBoolean("news_show_image", true);
    }

    public final int getFontSize() {
        return sharedPreferences.getInt("news_select_font", 2);
    }

    public final String getString(String key, String defValue) {
        return sharedPreferences.getString(key, defValue);
    }

    public final void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }
}
