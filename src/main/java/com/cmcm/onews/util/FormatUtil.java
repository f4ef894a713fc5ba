package com.cmcm.onews.util;

import android.content.Context;

public final class FormatUtil {
    public static String getFormattedString(Context context, int resId) {
        return context == null ? "" : context.getString(resId);
    }

    /** A time in seconds given as text, in milliseconds; defValue when the text is no number. */
    public static long parseSecondsToMillis(String seconds, long defValue) {
        try {
            return Long.parseLong(seconds.trim()) * 1000L;
        } catch (Exception e) {
            return defValue;
        }
    }
}
