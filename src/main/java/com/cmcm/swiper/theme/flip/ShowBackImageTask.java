/*
 * Runnable that shows a given drawable on the host's right icon. It makes the right icon visible,
 * hides the left one, sets the image, and plays the host's scale animation with false.
 */
package com.cmcm.swiper.theme.flip;

import android.view.View;

import com.cmcm.swiper.bitmap.ScreenUtils;

final class ShowBackImageTask implements Runnable {
    final FlipTheme host;
    final MirroredBitmapDrawable image;

    ShowBackImageTask(FlipTheme host, MirroredBitmapDrawable image) {
        this.host = host;
        this.image = image;
    }

    @Override
    public final void run() {
        // Nothing happens at all when the right icon is absent.
        if (this.host.rightIcon != null) {
            ScreenUtils.setVisibilityIfChanged(this.host.rightIcon, View.VISIBLE);
            ScreenUtils.setVisibilityIfChanged(this.host.leftIcon, View.GONE);
            this.host.rightIcon.setImageDrawable(this.image);
            FlipTheme.playScaleAnimation(this.host, this.host.rightIcon, false);
        }
    }
}
