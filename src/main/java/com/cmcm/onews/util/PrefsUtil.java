package com.cmcm.onews.util;

import android.content.SharedPreferences;

public final class PrefsUtil {
    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
