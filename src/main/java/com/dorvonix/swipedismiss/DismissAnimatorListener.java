/*
 * Completes a dismiss: when the row's slide animation ends or is cancelled, it restores the rows'
 * opacity and clears the animating flag. It then passes the stored holder and action code to the
 * touch listener's onSwipeAction and drops its holder reference.
 */
package com.dorvonix.swipedismiss;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import android.support.v7.widget.RecyclerView.ViewHolder;

final class DismissAnimatorListener extends AnimatorListenerAdapter {
    final SwipeTouchListener outer;
    private ViewHolder holder;
    private final int action;

    DismissAnimatorListener(SwipeTouchListener listener, ViewHolder holder, final int action) {
        this.outer = listener;
        this.holder = holder;
        this.action = action;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        outer.setChildrenAlpha(1);
        outer.animating = false;
        outer.onSwipeAction(this.holder, action);
        outer.pressedHolder = null;
        holder = null;
    }
    
    /**
     * A cancelled animation takes the end path, so the action is still reported and presses are
     * unlocked.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
