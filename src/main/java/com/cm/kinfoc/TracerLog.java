package com.cm.kinfoc;

import android.util.Log;

/**
 * Debug log of the reporting, off unless enabled.
 */
public final class TracerLog {

    static boolean enabled = false;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    static void log(String message) {
        Log.d("kinfoc", message);
    }
}
