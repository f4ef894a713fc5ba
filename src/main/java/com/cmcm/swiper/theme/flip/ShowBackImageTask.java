package com.cmcm.swiper.theme.flip;

import com.cmcm.swiper.bitmap.ScreenUtils;

/**
 * Counterpart of ShowFrontImageTask for the back image. It does nothing at all when backImage is
 * null.
 */
final class ShowBackImageTask implements Runnable {
    final FlipTheme host;
    final MirroredBitmapDrawable image;

    ShowBackImageTask(FlipTheme host, MirroredBitmapDrawable image) {
        this.host = host;
        this.image = image;
    }

    @Override
    public final void run() {
        if (this.host.backImage != null) {
            ScreenUtils.setVisibilityIfChanged(this.host.backImage, 0);
            ScreenUtils.setVisibilityIfChanged(this.host.frontImage, 8);
            this.host.backImage.setImageDrawable(this.image);
            FlipTheme.animateImage(this.host, this.host.backImage, false);
        }
    }
}
