/*
 * After its animation ends, waits 500 ms on a Handler bound to the calling thread's looper, then
 * runs HideIfNotFinishedRunnable, which continues the guide only if it was not skipped.
 */
package com.cmcm.iswipe.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

final class DelayedHideListener extends AnimatorListenerAdapter {
    final GalaxySwipeGuideView guideView;

    DelayedHideListener(GalaxySwipeGuideView view) {
        this.guideView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        new Handler().postDelayed(new HideIfNotFinishedRunnable(this), 500);
    }
}
