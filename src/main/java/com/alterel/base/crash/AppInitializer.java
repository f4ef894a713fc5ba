package com.alterel.base.crash;

import android.content.Context;

/**
 * Gives the reporter the application context that its log paths come from.
 */
final class AppInitializer {
    static void init(Context context) {
        CrashReporter.context = context;
    }
}
