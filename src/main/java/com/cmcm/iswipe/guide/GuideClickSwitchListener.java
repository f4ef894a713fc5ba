/*
 * Click handler with two outcomes: if both AppHelper checks pass, it asks the observer to request
 * permission, otherwise it skips the guide; with no observer the click is ignored.
 */
package com.cmcm.iswipe.guide;

import android.view.View;

import com.cmcm.iswipe.util.AppHelper;

final class GuideClickSwitchListener implements View.OnClickListener {
    final GalaxySwipeGuideView guideView;

    GuideClickSwitchListener(GalaxySwipeGuideView view) {
        this.guideView = view;
    }

    @Override
    public final void onClick(View v) {
        if (this.guideView.observer != null) {
            if (AppHelper.isCurlFloatEnabled() && AppHelper.shouldShowFloat()) {
                this.guideView.observer.requestPermission();
            } else {
                this.guideView.skipGuide();
            }
        }
    }
}
