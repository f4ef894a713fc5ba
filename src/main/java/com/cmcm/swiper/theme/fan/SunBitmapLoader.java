/*
 * Runnable, posted by FanThemeView.hide on BackgroundThread, that decodes the sun bitmap when it
 * is missing or recycled. It uses postInvalidate because it runs off the UI thread.
 */
package com.cmcm.swiper.theme.fan;

import android.graphics.BitmapFactory;

import com.cmcm.swiper.DrawableIds;

final class SunBitmapLoader implements Runnable {
    final SunView sun;

    SunBitmapLoader(SunView sun) {
        this.sun = sun;
    }

    @Override
    public final void run() {
        if (this.sun.bitmap == null
                || this.sun.bitmap != null && (this.sun.bitmap.isRecycled())) {
            this.sun.bitmap = BitmapFactory.decodeResource(this.sun.getResources(), DrawableIds.swipe_sun);
            this.sun.postInvalidate();
        }
    }
}
