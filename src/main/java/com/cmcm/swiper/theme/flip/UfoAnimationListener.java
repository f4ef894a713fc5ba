package com.cmcm.swiper.theme.flip;

import com.cmcm.swiper.cleanmemory.UfoCallback;

/**
 * Shows the clean result when the UFO leaves, and takes the UFO's window away as its flight ends.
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
        if (this.theme.host.getWindowManager() != null && this.theme.ufoView != null
                && this.theme.ufoView.getParent() != null) {
            this.theme.host.getWindowManager().removeView(this.theme.ufoView);
        }
    }

    @Override
    public void onUpdate() {
        FlipTheme.showCleanResult(this.theme);
    }

    @Override
    public void onReset() {
    }
}
