/*
 * Handles the end of the fan intro animation on SwipeFanGuide. It marks the fan fully shown,
 * resumes the looping effects unless the user is dragging or the theme is animating, and then
 * schedules FanRestartRunnable on the controller's handler.
 */
package com.alterel.ui.swipe;

import android.animation.Animator;

public final class FanAnimListener implements Animator.AnimatorListener {
    final SwipeFanGuide controller;
    /**
     * This is final and set only to false in the constructor, so a restart is posted after every
     * end.
     */
    final boolean suppressRestart;

    public FanAnimListener(SwipeFanGuide controller) {
        this.controller = controller;
        this.suppressRestart = false;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // An offset of 1 makes a later dismiss start from scale 1 and last 100 + 200·1 = 300 ms.
        this.controller.offset = 1.0f;
        // The effects resume only when not dragging and not mid-theme-animation; each view is
        // skipped if its field is null.
        if (!(this.controller.dragging || (this.controller.themeHelper != null && this.controller.themeHelper.isAnimating()))) {
            if (this.controller.fanMum != null) {
                this.controller.fanMum.setIsScrollChild(true);
            }
            if (this.controller.spaceStarts != null) {
                this.controller.spaceStarts.start();
            }
            if (this.controller.earthView != null) {
                this.controller.earthView.start();
            }
            if (this.controller.backItemGalaxy != null) {
                this.controller.backItemGalaxy.start();
            }
        }
        if (!this.suppressRestart) {
            // The 100 ms delay lets the started effects run before the galaxy restarts and the
            // comet and stars reset.
            this.controller.handler.postDelayed(new FanRestartRunnable(this), 100);
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
