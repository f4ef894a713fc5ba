/*
 * When the last child's return animation from LayoutItemsRunnable ends, opens an empty slot on
 * that runnable's page; the other callbacks are empty.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.animation.Animator;

final class HideAnimatorListener implements Animator.AnimatorListener {

    final LayoutItemsRunnable owner;

    HideAnimatorListener(LayoutItemsRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        CustomBottomFanItemView.openEmptySlot(owner.view);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
