/*
 * Runs when dismiss's scale-out AnimatorSet ends. It hides the fan container and stops its looping
 * effects. The suppressed flag is final and set only to false, so this happens on every end.
 */
package com.alterel.ui.swipe;

import android.animation.Animator;

import com.cmcm.swiper.bitmap.ScreenUtils;

final class FanEndListener implements Animator.AnimatorListener {
    final SwipeFanGuide controller;
    final boolean suppressed;

    FanEndListener(SwipeFanGuide controller) {
        this.controller = controller;
        this.suppressed = false;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.suppressed) {
            SwipeFanGuide localFanController = this.controller;
            // 8 is the value of View.GONE.
            ScreenUtils.setVisibilityIfChanged(localFanController.container, 8);
            // stopAnimations null-checks each effect, so this is harmless if FanResetRunnable
            // already cleared them.
            localFanController.stopAnimations();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
