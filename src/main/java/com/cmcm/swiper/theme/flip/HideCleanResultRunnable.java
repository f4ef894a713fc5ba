package com.cmcm.swiper.theme.flip;

import android.view.View;

import com.cmcm.swiper.bitmap.ScreenUtils;

/**
 * Hides the clean result and has the message handler clear the result once it may.
 */
final class HideCleanResultRunnable implements Runnable {
    final FlipTheme theme;

    HideCleanResultRunnable(FlipTheme theme) {
        this.theme = theme;
    }

    @Override
    public void run() {
        ScreenUtils.setVisibilityIfChanged(this.theme.cleanResultLayout, View.GONE);
        this.theme.messageHandler.sendEmptyMessage(0);
    }
}
