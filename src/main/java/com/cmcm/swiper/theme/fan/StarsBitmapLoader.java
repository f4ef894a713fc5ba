/*
 * Runnable that decodes the star bitmap only when it is missing or recycled, passing 2 to
 * decodeScaledBitmap.
 */
package com.cmcm.swiper.theme.fan;

import com.cmcm.swiper.DrawableIds;
import com.cmcm.swiper.bitmap.ScreenUtils;

final class StarsBitmapLoader implements Runnable {
    final SpaceStarts stars;

    StarsBitmapLoader(SpaceStarts stars) {
        this.stars = stars;
    }

    @Override
    public final void run() {
        if (this.stars.bitmap == null
                || this.stars.bitmap != null && this.stars.bitmap.isRecycled()) {
            this.stars.bitmap = ScreenUtils.decodeScaledBitmap(
                    this.stars.getContext(), DrawableIds.swipe_space_starts, 2);
            // The tile width is twice the decoded width; a 256 px bitmap gives 512.
            this.stars.tileWidth = this.stars.bitmap.getWidth() * 2;
        }
    }
}
