package com.cmcm.onews.util;

import android.content.Context;

public final class ResourceUtil {
    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }
}
