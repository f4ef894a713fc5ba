/*
 * Decodes the two star bitmaps for a GalaxyDrawable and sizes the galaxy's draw bounds from them.
 * The work runs only when the bright bitmap is missing or recycled, and then replaces both bitmaps
 * and both bounds.
 */
package com.cmcm.swiper.theme.fan;

import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.bitmap.ScreenUtils;

/**
 * 星云加载载图的任务。
 */
final class GalaxyLoadTask implements Runnable {
    final GalaxyDrawable owner;

    GalaxyLoadTask(final GalaxyDrawable drawable) {
        this.owner = drawable;
    }

    @Override
    public final void run() {
        if ((this.owner.brightStars == null)
                || ((this.owner.brightStars != null) && this.owner.brightStars
                        .isRecycled())) {
            this.owner.brightStars = ScreenUtils.decodeScaledBitmap(
                    this.owner.galaxy.getContext(), DrawableIds.swipe_stars_bright, 1);
            this.owner.darkStars = ScreenUtils.decodeScaledBitmap(
                    this.owner.galaxy.getContext(), DrawableIds.swipe_stars_dark, 2);

            // darkBounds is twice the decoded dark bitmap's size, so a 100×80 decode gives 200×160
            // bounds. brightBounds matches the bright bitmap exactly. GalaxyDrawable stretches
            // each layer, and the glow, into these rectangles.
            this.owner.galaxy.darkBounds
                    .set(0,
                            0,
                            this.owner.darkStars.getWidth() * 2,
                            this.owner.darkStars
                                    .getHeight() * 2);
            this.owner.galaxy.brightBounds.set(0, 0,
                    this.owner.brightStars.getWidth(),
                    this.owner.brightStars.getHeight());
        }
    }
}
