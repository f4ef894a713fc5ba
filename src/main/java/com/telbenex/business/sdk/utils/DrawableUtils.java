package com.telbenex.business.sdk.utils;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
