/*
 * After its animation ends, waits 1500 ms on a Handler bound to the calling thread's looper, then
 * runs DelayedRunRunnable, which hides the tips.
 */
package com.cmcm.iswipe.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

final class DelayedRunListener extends AnimatorListenerAdapter {
    final GalaxySwipeGuideView guideView;

    DelayedRunListener(GalaxySwipeGuideView view) {
        this.guideView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        new Handler().postDelayed(new DelayedRunRunnable(this), 1500);
    }
}
