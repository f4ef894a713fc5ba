package com.telbenex.business.sdk.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * An icon bitmap drawn into whatever bounds it is given.
 */
final class BitmapIconDrawable extends BitmapDrawable {
    BitmapIconDrawable(Bitmap bitmap) {
        super(bitmap);
    }
}
