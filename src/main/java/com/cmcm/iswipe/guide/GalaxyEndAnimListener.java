/*
 * When its animation ends, this listener moves the guide's finger away. It first checks skipped,
 * so an end callback that arrives after a skip stops without changing the views.
 */
package com.cmcm.iswipe.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class GalaxyEndAnimListener extends AnimatorListenerAdapter {

    final GalaxySwipeGuideView guideView;

    GalaxyEndAnimListener(GalaxySwipeGuideView view) {
        guideView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (guideView.skipped) {
            return;
        }
        GalaxySwipeGuideView.moveFingerAway(guideView);
    }
}
