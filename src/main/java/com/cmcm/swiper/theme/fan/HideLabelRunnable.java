package com.cmcm.swiper.theme.fan;

/**
 * Hides the open-success label (8 is View.GONE) and drops it, so ShowFanRunnable then calls
 * advanceFlow instead.
 */
final class HideLabelRunnable implements Runnable {
    final FanThemeController owner;

    HideLabelRunnable(final FanThemeController fanThemeController) {
        this.owner = fanThemeController;
    }

    @Override
    public final void run() {
        if (this.owner.openSuccessLayout != null) {
            this.owner.openSuccessLayout.setVisibility(8);
            this.owner.openSuccessLayout = null;
        }
    }
}
