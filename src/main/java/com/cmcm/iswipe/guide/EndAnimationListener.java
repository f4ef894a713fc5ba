/*
 * Chains the next guide step: once its animation ends, the tip text is shown on the guide view
 * without checking the skipped flag.
 */
package com.cmcm.iswipe.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class EndAnimationListener extends AnimatorListenerAdapter {
    final GalaxySwipeGuideView guideView;

    EndAnimationListener(GalaxySwipeGuideView view) {
        this.guideView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        GalaxySwipeGuideView.showTipText(this.guideView);
    }
}
