/*
 * Animates a page's items back into place. It asks itemListener to move to the touched item, with
 * FanEndAnimatorListener reporting the end of that move, then runs animateBack on each child.
 */
package com.cmcm.swiper.theme.fan.custom;

import android.view.ViewPropertyAnimator;

final class LayoutItemsRunnable implements Runnable {

    final CustomBottomFanItemView view;

    LayoutItemsRunnable(CustomBottomFanItemView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        ViewPropertyAnimator animator = null;
        if (view.itemListener != null && view.touchedView != null) {
            // Adding the page's own left and top turns the child's position into the page's
            // parent's coordinates; for example, a child at 20,30 in a page at 100,400 gives
            // 120,430.
            view.itemListener.moveTo(view.touchedView.getLeft() + view.getLeft(), view.touchedView.getTop() + view.getTop(), new FanEndAnimatorListener(this));
        }

        for (int i = 0; i < view.getChildCount(); i++) {
            // The variable ends up holding the last child's animator; with no children it stays
            // null and no listener is set.
            animator = CustomBottomFanItemView.animateBack(view.getChildAt(i));
        }

        // Only the last child's animation gets the listener
        if (!view.removing && animator != null) {
            animator.setListener(new HideAnimatorListener(this));
        }
    }
}
