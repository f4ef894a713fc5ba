package com.cmcm.iswipe.guide;

import android.animation.Animator;

/**
 * Animator.cancel() also calls onAnimationEnd, so a cancelled animation finishes the guide too.
 */
final class SwipeGuideAnimListener implements Animator.AnimatorListener {

    final SwipeGuideActivity activity;

    SwipeGuideAnimListener(SwipeGuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.finishGuide();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }
}
