/*
 * Delayed step posted through DelayedListener. Unless the guide was skipped, it switches a shown
 * fan to the on state and gives the stars and back galaxy a splash rotation of -30. It then
 * schedules the library's FanSplashRunnable 1.5 seconds later on the fan's handler.
 */
package com.cmcm.iswipe.guide;

import com.alterel.ui.floatwindow.item.BaseFloatItem;
import com.alterel.ui.swipe.FanSplashRunnable;
import com.alterel.ui.swipe.SwipeFanGuide;

final class GuideSplashRunnable implements Runnable {

    final DelayedListener listener;

    GuideSplashRunnable(DelayedListener delayedListener) {
        listener = delayedListener;
    }

    @Override
    public final void run() {
        if (listener.guideView.skipped) {
            return;
        }
        SwipeFanGuide swipeFan = listener.guideView.swipeFan;
        if (swipeFan.isShown()) {
            swipeFan.fanMum.switchToType(BaseFloatItem.STATE_ON);
            swipeFan.spaceStarts.setSplashRotated(-30.0f);
            swipeFan.backItemGalaxy.setSplashRotated(-30.0f);
        }
        // This is scheduled whether or not the fan was shown.
        swipeFan.handler.postDelayed(new FanSplashRunnable(swipeFan), 1500);
    }
}
