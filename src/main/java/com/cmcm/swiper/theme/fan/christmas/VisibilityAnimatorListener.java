/*
 * When a visibility animation ends, passes the visible flag fixed at construction to the fan
 * config's setEnabled, doing nothing if the config is null. Animator also calls onAnimationEnd
 * after a cancel, so the flag is applied either way.
 */
package com.cmcm.swiper.theme.fan.christmas;

import android.animation.Animator;

///Animator listener for visibility change.
final class VisibilityAnimatorListener implements Animator.AnimatorListener {
    final ChristmasFanTheme owner;
    final boolean visible;
    VisibilityAnimatorListener(ChristmasFanTheme owner, boolean visible) {
        this.owner = owner;
        this.visible = visible;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (owner.fanConfig != null) {
            owner.fanConfig.setEnabled(visible);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
