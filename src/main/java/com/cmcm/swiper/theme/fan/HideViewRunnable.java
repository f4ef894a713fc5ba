/*
 * Hides the controller's clean-result layout by passing GONE to
 * ScreenUtils.setVisibilityIfChanged.
 */
package com.cmcm.swiper.theme.fan;

import android.view.View;

import com.cmcm.swiper.bitmap.ScreenUtils;

final class HideViewRunnable implements Runnable {
    final FanThemeController owner;

    HideViewRunnable(final FanThemeController fanThemeController) {
        this.owner = fanThemeController;
    }

    @Override
    public final void run() {
        ScreenUtils.setVisibilityIfChanged(this.owner.cleanResultLayout, View.GONE);
    }
}
