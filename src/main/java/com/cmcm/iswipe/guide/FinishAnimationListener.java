/*
 * Chains the closing guide step: once its animation ends, the tips fade out on the guide view
 * without checking the skipped flag.
 */
package com.cmcm.iswipe.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FinishAnimationListener extends AnimatorListenerAdapter {
    final GalaxySwipeGuideView guideView;

    FinishAnimationListener(GalaxySwipeGuideView view) {
        this.guideView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        GalaxySwipeGuideView.fadeOutTips(this.guideView);
    }
}
