/*
 * Delayed step that shows the guide view again on SwipeGuideActivity and then reports event code
 * 1.
 */
package com.cmcm.iswipe.guide;

import com.cm.kinfoc.report.SwipeGuideReporter;

final class SwipeGuideReplayRunnable implements Runnable {

    final SwipeGuideActivity activity;

    SwipeGuideReplayRunnable(SwipeGuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public final void run() {
        SwipeGuideActivity.showGuideView(activity);
        SwipeGuideReporter.report((byte) 1);
    }
}
