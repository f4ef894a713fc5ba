/*
 * Forwards the end of the fan's shrink animation to the callback's setEnabled, with the flag
 * captured when the animation started. The start, cancel and repeat hooks do nothing, and no call
 * is made when there is no callback.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.Animator;

final class HideAnimEndListener implements Animator.AnimatorListener {
    final FanThemeView owner;
    final boolean visibleAfter;

    HideAnimEndListener(FanThemeView owner, boolean visibleAfter) {
        this.owner = owner;
        this.visibleAfter = visibleAfter;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.owner.listener != null) {
            this.owner.listener.setEnabled(this.visibleAfter);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
