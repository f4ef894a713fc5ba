/*
 * End listener for the opening animation in CustomFanController.setHighlighted. When it ends, it
 * passes the stored gone flag to callback.setPaused if a callback is set; start, cancel and repeat
 * do nothing.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.animation.Animator;

final class HideFanAnimatorListener implements Animator.AnimatorListener {

    final CustomFanController owner;
    final boolean show;

    HideFanAnimatorListener(CustomFanController owner, boolean show) {
        this.owner = owner;
        this.show = show;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (owner.callback != null) {
            owner.callback.setPaused(show);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
