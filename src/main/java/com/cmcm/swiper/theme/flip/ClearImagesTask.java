/*
 * Runnable that hides the left and right flip icons of its FlipTheme host and clears any animation
 * on them. Each icon is checked for null on its own, so one can be absent without affecting the
 * other.
 */
package com.cmcm.swiper.theme.flip;

import android.view.View;

import com.cmcm.swiper.bitmap.ScreenUtils;

final class ClearImagesTask implements Runnable {
    final FlipTheme host;

    ClearImagesTask(FlipTheme host) {
        this.host = host;
    }

    @Override
    public final void run() {
        if (this.host.rightIcon != null) {
            ScreenUtils.setVisibilityIfChanged(this.host.rightIcon, View.GONE);
            this.host.rightIcon.clearAnimation();
        }
        if (this.host.leftIcon != null) {
            ScreenUtils.setVisibilityIfChanged(this.host.leftIcon, View.GONE);
            this.host.leftIcon.clearAnimation();
        }
    }
}
