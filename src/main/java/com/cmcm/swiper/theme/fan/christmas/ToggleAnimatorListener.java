/*
 * When a toggle animation ends, passes the visible flag fixed at construction to the fan config's
 * setPaused, doing nothing if the config is null. Animator also calls onAnimationEnd after a
 * cancel, so the flag is applied either way.
 */
package com.cmcm.swiper.theme.fan.christmas;

import android.animation.Animator;

///Animator listener that reports the end of a toggle animation.
final class ToggleAnimatorListener implements Animator.AnimatorListener {
    final ChristmasFanTheme owner;
    final boolean visible;
    ToggleAnimatorListener(ChristmasFanTheme owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (owner.fanConfig != null) {
            owner.fanConfig.setPaused(visible);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
