package com.cmcm.iswipe.guide;

/**
 * Shows the swipe-again tip later, unless the guide was skipped meanwhile.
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
        GalaxySwipeGuideView.showSwipeAgainTip(guideView);
    }
}
