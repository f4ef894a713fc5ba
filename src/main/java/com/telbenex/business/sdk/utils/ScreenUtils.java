package com.telbenex.business.sdk.utils;

import android.content.Context;

/**
 * The screen's size in pixels, read from the context given at initialize.
 */
public final class ScreenUtils {

    private static Context context;

    private ScreenUtils() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    public static int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
