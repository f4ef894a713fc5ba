/*
 * After its animation ends, waits 1000 ms on a Handler bound to the calling thread's looper, then
 * runs GuideSplashRunnable for this listener's guide view.
 */
package com.cmcm.iswipe.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

final class DelayedListener extends AnimatorListenerAdapter {
    final GalaxySwipeGuideView guideView;

    DelayedListener(GalaxySwipeGuideView view) {
        this.guideView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        new Handler().postDelayed(new GuideSplashRunnable(this), 1000);
    }
}
