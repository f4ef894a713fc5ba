/*
 * Hides the controller's intro when the animation it listens to ends; start and repeat are
 * ignored.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.Animator;

final class FanAnimatorListener implements Animator.AnimatorListener {
    final FanThemeController owner;

    FanAnimatorListener(final FanThemeController fanThemeController) {
        this.owner = fanThemeController;
    }

    /**
     * Nothing happens here, but an Android animator that is cancelled still calls onAnimationEnd,
     * so the intro is hidden either way.
     */
    @Override
    public final void onAnimationCancel(final Animator animator) {
    }

    @Override
    public final void onAnimationEnd(final Animator animator) {
        this.owner.hideIntro();
    }

    @Override
    public final void onAnimationRepeat(final Animator animator) {
    }

    @Override
    public final void onAnimationStart(final Animator animator) {
    }
}
