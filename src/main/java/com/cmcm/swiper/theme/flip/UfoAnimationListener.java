package com.cmcm.swiper.theme.flip;

import com.cmcm.swiper.cleanmemory.UfoCallback;

/**
 * Shows the clean result when the UFO leaves.
 */
final class UfoAnimationListener implements UfoCallback {
    final FlipTheme theme;

    UfoAnimationListener(FlipTheme theme) {
        this.theme = theme;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onUpdate() {
        FlipTheme.showCleanResult(this.theme);
    }

    @Override
    public void onReset() {
    }
}
