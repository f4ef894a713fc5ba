/*
 * Decodes the snow theme background bitmap into the shared SnowThemeBackground field, but only
 * when that field is empty or recycled, so repeated runs reuse a live bitmap.
 */
package com.cmcm.swiper.theme.fan.christmas;

import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.bitmap.ScreenUtils;

///Bitmap loading task, loading from a specific resource.
final class BackgroundBitmapLoader implements Runnable {
    final SnowThemeBackground background;

    BackgroundBitmapLoader(SnowThemeBackground background) {
        this.background = background;
    }

    @Override
    public final void run() {
        if (background.bitmap == null || background.bitmap.isRecycled()) {
            background.bitmap = ScreenUtils.decodeScaledBitmap(background.getContext(), DrawableIds.snow_theme_back, 1);
            background.onBitmapLoaded();
            // postInvalidate rather than invalidate lets this runnable request the redraw from any
            // thread, after onBitmapLoaded has seen the new bitmap.
            background.postInvalidate();
        }
    }
}
