/*
 * Counterpart of the back-image task for the left icon: it shows the left icon, hides the right
 * one, sets the drawable, and plays the scale animation with true.
 */
package com.cmcm.swiper.theme.flip;

import android.view.View;

import com.cmcm.swiper.bitmap.ScreenUtils;

final class ShowFrontImageTask implements Runnable {
    final FlipTheme host;
    final MirroredBitmapDrawable image;

    ShowFrontImageTask(FlipTheme host, MirroredBitmapDrawable image) {
        this.host = host;
        this.image = image;
    }

    @Override
    public final void run() {
        // There is no null check here, so the left icon must exist when this runs.
        ScreenUtils.setVisibilityIfChanged(this.host.leftIcon, View.VISIBLE);
        ScreenUtils.setVisibilityIfChanged(this.host.rightIcon, View.GONE);
        this.host.leftIcon.setImageDrawable(this.image);
        FlipTheme.playScaleAnimation(this.host, this.host.leftIcon, true);
    }
}
