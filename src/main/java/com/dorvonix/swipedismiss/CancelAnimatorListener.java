/*
 * Finishes a swipe that was animated back to rest: when the row's return animation ends, it resets
 * the rows' opacity to 1 and clears the touch listener's animating flag and pressed holder, so a
 * new press can start.
 */
package com.dorvonix.swipedismiss;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import android.support.v7.widget.RecyclerView.ViewHolder;

final class CancelAnimatorListener extends AnimatorListenerAdapter {
    final SwipeTouchListener outer;
    private ViewHolder holder;

    CancelAnimatorListener(SwipeTouchListener listener, ViewHolder holder) {
        this.outer = listener;
        this.holder = holder;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        outer.setChildrenAlpha(1);
        outer.animating = false;
        outer.pressedHolder = null;
        holder = null;
    }
}
