/*
 * End listener for the collapse animation in CustomFanController.setEnabled. When it ends, it
 * passes the stored isEnable flag to callback.setEnabled if a callback is set; the other callbacks
 * do nothing.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.animation.Animator;

final class ShowAnimatorListener implements Animator.AnimatorListener {

    final CustomFanController owner;
    final boolean show;

    ShowAnimatorListener(CustomFanController owner, boolean show) {
        this.owner = owner;
        this.show = show;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (owner.callback != null) {
            owner.callback.setEnabled(show);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
