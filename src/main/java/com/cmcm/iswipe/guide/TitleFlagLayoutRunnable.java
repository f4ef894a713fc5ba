/*
 * Posted from SwipeGuideView's construction to place the title flag's anchor. topOffset takes
 * statusTitleHeight, and guideOffset is the screen height minus that and the second layout's
 * height. The anchor then sits at 93% of the curl width, and at 106% of the height left after
 * removing guideOffset twice.
 */
package com.cmcm.iswipe.guide;

import com.cmcm.swiper.theme.flip.SwipeTitleFlagView;

final class TitleFlagLayoutRunnable implements Runnable {

    final SwipeGuideView guideView;

    TitleFlagLayoutRunnable(SwipeGuideView view) {
        guideView = view;
    }

    @Override
    public final void run() {
        int leftWidth = guideView.curlView.getWidth();
        int leftHeight = guideView.curlView.getHeight();

        int screenHeight = guideView.getScreenHeight();
        guideView.topOffset = guideView.statusTitleHeight;
        guideView.guideOffset = screenHeight
                - guideView.topOffset - guideView.layout2.getHeight();
        // For example, a screen of 1920, a title height of 60 and a second layout of 1500 give a
        // guideOffset of 360. That leaves a titleHeight of 1200 and an anchorY of 1272.
        int titleHeight = (screenHeight - guideView.guideOffset * 2);

        SwipeTitleFlagView titleFlag = guideView.titleFlagView;
        titleFlag.anchorX = 0.93f * leftWidth;
        titleFlag.anchorY = 1.06f * titleHeight;
        // anchorReady is set only after both coordinates are written.
        titleFlag.anchorReady = true;
    }
}
