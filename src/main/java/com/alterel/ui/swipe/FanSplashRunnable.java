/*
 * Switches the fan to BaseFloatItem.STATE_AUTO and gives the stars and galaxy the same splash
 * rotation, but only while the fan container is visible.
 */
package com.alterel.ui.swipe;

import com.alterel.ui.floatwindow.item.BaseFloatItem;

public final class FanSplashRunnable implements Runnable {
    final SwipeFanGuide controller;

    public FanSplashRunnable(SwipeFanGuide controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Only container is checked; fanMum, spaceStarts and backItemGalaxy must be non-null
        // whenever it is visible.
        if (this.controller.isShown()) {
            this.controller.fanMum.switchToType(BaseFloatItem.STATE_AUTO);
            this.controller.spaceStarts.setSplashRotated(-30.0f);
            this.controller.backItemGalaxy.setSplashRotated(-30.0f);
        }
    }
}
