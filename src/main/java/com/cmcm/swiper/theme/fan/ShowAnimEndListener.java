/*
 * Passes the flag captured when the fan's grow animation started to the callback's setPaused once
 * the animation ends. The start, cancel and repeat hooks do nothing, and no call is made when
 * there is no callback.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.Animator;

final class ShowAnimEndListener implements Animator.AnimatorListener {
    final FanThemeView owner;
    final boolean editAfter;

    ShowAnimEndListener(FanThemeView owner, boolean editAfter) {
        this.owner = owner;
        this.editAfter = editAfter;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.owner.listener != null) {
            this.owner.listener.setPaused(this.editAfter);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
