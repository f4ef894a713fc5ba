package com.cmcm.onews.ui;

import android.animation.Animator;

/**
 * End and cancel both call clearAnimating, so it runs whether the fade completes or is cancelled.
 */
final class OnePageFadeListener implements Animator.AnimatorListener {
    final NewsOnePageDetailActivity activity;

    OnePageFadeListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        NewsOnePageDetailActivity.clearAnimating(activity);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        NewsOnePageDetailActivity.clearAnimating(activity);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
