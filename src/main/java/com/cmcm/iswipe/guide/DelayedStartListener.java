/*
 * After its animation ends, waits 500 ms on a Handler bound to the calling thread's looper, then
 * runs DelayedStartRunnable to show the final guide step.
 */
package com.cmcm.iswipe.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

final class DelayedStartListener extends AnimatorListenerAdapter {
    final GalaxySwipeGuideView guideView;

    DelayedStartListener(GalaxySwipeGuideView view) {
        this.guideView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        new Handler().postDelayed(new DelayedStartRunnable(this), 500);
    }
}
