package com.cmcm.iswipe.guide;

/**
 * Deferred state check that does nothing once the guide is skipped.
 */
final class GalaxyCheckRunnable implements Runnable {

    final GalaxySwipeGuideView guideView;

    GalaxyCheckRunnable(GalaxySwipeGuideView view) {
        guideView = view;
    }

    @Override
    public final void run() {
        if (guideView.skipped) {
            return;
        }
        guideView.checkState();
    }
}
