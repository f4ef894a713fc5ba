/*
 * When the move that LayoutItemsRunnable started ends, calls onLayoutDone on the page's
 * itemListener; the other callbacks are empty. itemListener is not checked here, because
 * LayoutItemsRunnable tested it before starting the move.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.animation.Animator;

final class FanEndAnimatorListener implements Animator.AnimatorListener {

    final LayoutItemsRunnable owner;

    FanEndAnimatorListener(LayoutItemsRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        owner.view.itemListener.onLayoutDone();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
