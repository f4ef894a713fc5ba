/*
 * Posted 500 ms after DelayedHideListener's animation ends; the guide may have been skipped in
 * that time, so the delayed animation starts only while the skipped flag is clear.
 */
package com.cmcm.iswipe.guide;

final class HideIfNotFinishedRunnable implements Runnable {
    final DelayedHideListener listener;

    HideIfNotFinishedRunnable(DelayedHideListener listenerParam) {
        this.listener = listenerParam;
    }

    @Override
    public final void run() {
        if(!this.listener.guideView.skipped) {
            GalaxySwipeGuideView.startDelayAnimation(this.listener.guideView);
        }
    }
}
