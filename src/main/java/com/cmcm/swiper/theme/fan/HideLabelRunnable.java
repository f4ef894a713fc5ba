package com.cmcm.swiper.theme.fan;

import android.view.View;

/**
 * Hides the open-success label (View.GONE) and drops it, so ShowFanRunnable then calls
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
            this.owner.openSuccessLayout.setVisibility(View.GONE);
            this.owner.openSuccessLayout = null;
        }
    }
}
