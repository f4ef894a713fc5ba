package com.cmcm.swiper.theme.fan;

import android.graphics.Rect;

import com.cmcm.swiper.AppContextHolder;
import com.cmcm.swiper.SwipeDataProvider;
import com.cmcm.swiper.cleanmemory.AnimationFinishedListener;

/**
 * Called after an animation finishes. Starts the memory animation from fromRect to toRect, but
 * only when there are packages to show.
 */
final class MemoryCheckCallback implements AnimationFinishedListener {
    final FanThemeController owner;
    final Rect fromRect;

    final Rect toRect;

    MemoryCheckCallback(FanThemeController fanThemeController, Rect rect, Rect rect2) {
        this.owner = fanThemeController;
        this.fromRect = rect;
        this.toRect = rect2;
    }

    @Override
    public final void onFinished() {
        // A null or empty list is reloaded from SwipeDataProvider. If it is still empty, the clean
        // state is reset and no animation runs.
        if (this.owner.selectedPackages == null || this.owner.selectedPackages.isEmpty()) {
            FanThemeController controller = this.owner;
            AppContextHolder.getInstance();
            controller.selectedPackages = SwipeDataProvider.getInstance(AppContextHolder.getContext()).getPackageList();
            if (this.owner.selectedPackages == null || this.owner.selectedPackages.isEmpty()) {
                FanThemeController.resetCleanState(this.owner);
                return;
            }
            FanThemeController.startMemoryAnimation(this.owner, this.fromRect, this.toRect);
            return;
        }
        FanThemeController.startMemoryAnimation(this.owner, this.fromRect, this.toRect);
    }
}
