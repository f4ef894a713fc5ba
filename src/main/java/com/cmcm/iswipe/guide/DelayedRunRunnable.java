package com.cmcm.iswipe.guide;

/**
 * Hides the tips once the 1500 ms pause after the animation has passed.
 */
final class DelayedRunRunnable implements Runnable {
    final DelayedRunListener listener;

    DelayedRunRunnable(DelayedRunListener listenerParam) {
        this.listener = listenerParam;
    }

    @Override
    public final void run() {
        GalaxySwipeGuideView.hideTips(this.listener.guideView);
    }
}
