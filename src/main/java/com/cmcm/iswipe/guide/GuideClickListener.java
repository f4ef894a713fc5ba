/*
 * Click handler that tells the view's observer the guide is finished; when there is no observer,
 * the click does nothing.
 */
package com.cmcm.iswipe.guide;

import android.view.View;

final class GuideClickListener implements View.OnClickListener {
    final GalaxySwipeGuideView guideView;

    GuideClickListener(GalaxySwipeGuideView view) {
        this.guideView = view;
    }

    @Override
    public final void onClick(View v) {
        if (this.guideView.observer != null) {
            this.guideView.observer.onGuideFinished();
        }
    }
}
