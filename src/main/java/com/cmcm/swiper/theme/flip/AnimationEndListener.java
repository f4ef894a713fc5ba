/*
 * Animator listener that hides the flip theme's intro text when an animation ends; its start,
 * repeat and cancel callbacks do nothing.
 */
package com.cmcm.swiper.theme.flip;

import android.animation.Animator;

final class AnimationEndListener implements Animator.AnimatorListener {
    final FlipTheme view;

    AnimationEndListener(FlipTheme view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.view.hideIntroText();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
