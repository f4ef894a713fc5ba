package com.alterel.curlfloat.util.display;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Converts dp and sp sizes to pixels with the display metrics of the given context.
 */
public final class DensityUtil {

    /**
     * Rounds to the nearest pixel: 40 dp at density 3 gives 120.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * The unit is one of the TypedValue.COMPLEX_UNIT_* values; any other unit gives 0.
     */
    public static float applyDimension(Context context, int unit, float value, DisplayMetrics metrics) {
        return TypedValue.applyDimension(unit, value, metrics);
    }
}
