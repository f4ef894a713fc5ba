/*
 * Advances the view's index each time the enter animator starts, wrapping past 5 into the range 1
 * to 5 and syncing the target. When an animation ends with the index below the target, it posts a
 * cancel.
 */
package com.cmcm.swiper.theme.flip.christmas;

import android.animation.Animator;

final class FrameAdvanceListener implements Animator.AnimatorListener {
    final ChristmasView view;

    FrameAdvanceListener(ChristmasView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.view.currentIndex = this.view.currentIndex + 1;
        // Example: index 5 becomes 6, wraps to 0, and is then bumped to 1, so index 0 occurs only
        // on the first run.
        if (this.view.currentIndex >= 6) {
            this.view.currentIndex = this.view.currentIndex % 6;
            if (this.view.currentIndex == 0) {
                this.view.currentIndex = 1;
            }
            this.view.targetIndex = this.view.currentIndex;
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.view.currentIndex < this.view.targetIndex) {
            this.view.post(new CancelAnimationTask(this));
        }
    }
}
