/*
 * Posted 100 ms after the guide is entered directly. It makes the curl view invisible, which hides
 * the view but keeps its space in the layout.
 */
package com.cmcm.iswipe.guide;

import android.view.View;

final class HideCurlRunnable implements Runnable {

    final SwipeGuideView guideView;

    HideCurlRunnable(SwipeGuideView view) {
        guideView = view;
    }

    @Override
    public final void run() {
        guideView.curlView.setVisibility(View.INVISIBLE);
    }
}
