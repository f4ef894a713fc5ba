/*
 * When the removal animation ends, clears the page's children, reloads its items and only then
 * clears its animating flag.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.animation.Animator;

final class RemoveViewsAnimatorListener implements Animator.AnimatorListener {

    final CustomBottomFanItemView view;

    RemoveViewsAnimatorListener(CustomBottomFanItemView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Children go first, so reloadItems starts from an empty page.
        view.removeAllViews();
        view.reloadItems();
        view.animating = false;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
