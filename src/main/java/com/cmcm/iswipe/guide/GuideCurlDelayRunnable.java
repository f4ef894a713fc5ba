package com.cmcm.iswipe.guide;

/**
 * Replays the curl 500 ms after the curl animation ends, without checking skipped.
 */
final class GuideCurlDelayRunnable implements Runnable {

    final GuideCurlAnimListener listener;

    GuideCurlDelayRunnable(GuideCurlAnimListener animListener) {
        listener = animListener;
    }

    @Override
    public final void run() {
        listener.guideView.playCurl();
    }
}
