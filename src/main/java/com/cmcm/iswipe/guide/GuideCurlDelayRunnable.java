package com.cmcm.iswipe.guide;

/**
 * Puts the fan into edit mode 500 ms after the finger reached the item, without checking skipped.
 */
final class GuideCurlDelayRunnable implements Runnable {

    final GuideCurlAnimListener listener;

    GuideCurlDelayRunnable(GuideCurlAnimListener animListener) {
        listener = animListener;
    }

    @Override
    public final void run() {
        GalaxySwipeGuideView.enterFanEditMode(listener.guideView);
    }
}
