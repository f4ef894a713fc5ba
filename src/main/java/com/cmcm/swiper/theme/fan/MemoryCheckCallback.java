/*
 * Runs when the memory-check animation finishes. If there are cleaned packages, it starts the UFO
 * animation between the two stored rects; otherwise it shows the clean result at once.
 */
package com.cmcm.swiper.theme.fan;

import android.graphics.Rect;

import com.cmcm.swiper.cleanmemory.AnimationFinishedListener;

final class MemoryCheckCallback implements AnimationFinishedListener {
    final FanThemeController owner;
    final Rect fromRect;

    /**
     * toRect may be null, because FanItemTouchHandler passes null in some cases.
     */
    final Rect toRect;

    MemoryCheckCallback(FanThemeController fanThemeController, Rect fromRect, Rect toRect) {
        this.owner = fanThemeController;
        this.fromRect = fromRect;
        this.toRect = toRect;
    }

    @Override
    public final void onFinished() {
        // With no cleaned packages the result shows at once and no animation runs.
        if (this.owner.selectedPackages == null || this.owner.selectedPackages.isEmpty()) {
            FanThemeController.showCleanResult(this.owner);
            return;
        }
        FanThemeController.showUfo(this.owner, this.fromRect, this.toRect);
    }
}
