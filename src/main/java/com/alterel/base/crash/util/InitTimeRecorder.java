package com.alterel.base.crash.util;

import android.content.Context;

/**
 * Keeps the time of the crash handler's last set-up in the process, for the reports.
 */
public final class InitTimeRecorder {
    public static long initTime = 0;

    public static void record(Context context, long time) {
        initTime = time;
    }
}
