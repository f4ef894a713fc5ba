/*
 * Delayed step that GalaxyFanAnimListener posts one second after its animation ends; it puts the
 * finger on the fan unless the guide was skipped in the meantime.
 */
package com.cmcm.iswipe.guide;

final class FanDelayRunnable implements Runnable {

    final GalaxyFanAnimListener listener;

    FanDelayRunnable(GalaxyFanAnimListener fanListener) {
        listener = fanListener;
    }

    @Override
    public final void run() {
        if (listener.guideView.skipped) {
            return;
        }
        GalaxySwipeGuideView.showFingerOnFan(listener.guideView);
    }
}
