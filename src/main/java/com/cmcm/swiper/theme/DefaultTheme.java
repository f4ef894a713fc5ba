package com.cmcm.swiper.theme;

import android.graphics.Bitmap;

/**
 * The fallback used when no theme is selected, with id 0. It has no overrides and no images, is
 * never listed as available, and never reads a file.
 */
final class DefaultTheme extends Theme {

    final ThemeManager manager;

    DefaultTheme(ThemeManager manager) {
        super(manager, 0);
        this.manager = manager;
    }

    @Override
    public final String getOverrideString(String key, String defaultValue) {
        return defaultValue;
    }

    @Override
    public final boolean hasOverride(String key) {
        return false;
    }

    @Override
    public final int getOverrideColor(String key, int defaultColor) {
        return defaultColor;
    }

    @Override
    public final Bitmap loadImage(String name) {
        return null;
    }

    @Override
    public final boolean isAvailable() {
        return false;
    }

    @Override
    public final void loadConfig() {
    }

    @Override
    public final boolean isLocalOnly() {
        return false;
    }

    @Override
    public final boolean isRemoteOnly() {
        return false;
    }
}
