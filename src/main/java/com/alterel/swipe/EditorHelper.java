package com.alterel.swipe;

import android.content.SharedPreferences;

/**
 * Writes a preferences editor without blocking the caller: apply() hands the disk write to a
 * background thread.
 */
public final class EditorHelper {
    public static void save(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
