package com.cmcm.onews.ui;

import android.animation.Animator;
import android.view.View;

/**
 * End and cancel both call clearAnimating and show shadowView, so a cancelled animation leaves the
 * same state as a finished one.
 */
final class OnePageAnimatorListener implements Animator.AnimatorListener {
    final NewsOnePageDetailActivity activity;

    OnePageAnimatorListener(NewsOnePageDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        NewsOnePageDetailActivity.clearAnimating(activity);
        activity.shadowView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        activity.shadowView.setVisibility(View.VISIBLE);
        NewsOnePageDetailActivity.clearAnimating(activity);
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
