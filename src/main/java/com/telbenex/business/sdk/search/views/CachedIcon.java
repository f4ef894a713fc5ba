/*
 * Pairs a bitmap with a flag recording whether it was loaded.
 */
package com.telbenex.business.sdk.search.views;

import android.graphics.Bitmap;

final class CachedIcon {
    boolean loaded;
    Bitmap bitmap;
}
