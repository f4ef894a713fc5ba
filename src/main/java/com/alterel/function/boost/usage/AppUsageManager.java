package com.alterel.function.boost.usage;

import android.content.Context;

/**
 * Holder of the application context that the app-usage records are kept under.
 */
public final class AppUsageManager {
    private static AppUsageManager instance;

    public final Context context;

    private AppUsageManager(Context context) {
        this.context = context;
    }

    public static synchronized AppUsageManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppUsageManager(context.getApplicationContext());
        }
        return instance;
    }
}
