package com.telbenex.business.sdk.utils;

import android.content.res.Resources;

/**
 * Converts between dp and pixels with the display's density.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float pxToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
