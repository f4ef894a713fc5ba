package com.telbenex.business.sdk.search.model;

import android.graphics.Bitmap;

/**
 * Defines a icon item type.
 */
public interface IconItem {

    /**
     * Gets the icon
     *
     * @return The icon
     */
    Bitmap getIcon();

    /**
     * Gets the text after the icon
     *
     * @return The title text
     */
    String getText();
}
