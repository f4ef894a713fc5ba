/*
 * Clears the path held by the starter's reddot when an animation ends and invalidates that view so
 * it redraws; start, cancel and repeat events are ignored.
 */
package com.cmcm.swiper;

import android.animation.Animator;

final class PathAnimatorListener implements Animator.AnimatorListener {
    final ReddotAnimationStarter starter;

    PathAnimatorListener(ReddotAnimationStarter reddotAnimationStarter) {
        this.starter = reddotAnimationStarter;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Empties in place the same reddot path field that PathUpdateListener rebuilds on every
        // frame; a cancelled animator also reports end, so this runs then too.
        this.starter.reddot.path.reset();
        this.starter.reddot.invalidate();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }
}
