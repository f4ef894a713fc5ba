package com.cmcm.swiper.theme.flip;

import com.cmcm.swiper.bitmap.ScreenUtils;

/**
 * Hides both images as GONE and stops their animations. Each image is null-checked separately.
 */
final class ClearImagesTask implements Runnable {
    final FlipTheme host;

    ClearImagesTask(FlipTheme host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (this.host.backImage != null) {
            ScreenUtils.setVisibilityIfChanged(this.host.backImage, 8);
            this.host.backImage.clearAnimation();
        }
        if (this.host.frontImage != null) {
            ScreenUtils.setVisibilityIfChanged(this.host.frontImage, 8);
            this.host.frontImage.clearAnimation();
        }
    }
}
