/*
 * Begins the UFO animation. It fires the view's onBegin callback and stamps the start time, then
 * starts a timed animator whose listeners redraw the view each frame and call onReset at the end.
 */
package com.cmcm.swiper.cleanmemory;

import android.animation.ValueAnimator;
import android.os.SystemClock;

/**
 * the runnable to start animation
 *
 */
final class UfoAnimationStarter implements Runnable {
    final IconLoaderThread owner;
    UfoAnimationStarter(IconLoaderThread owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        if (owner.ufoView.callback != null) {
            owner.ufoView.callback.onBegin();
        }
        // get animation start time
        owner.ufoView.animStartTime = SystemClock.elapsedRealtime();
        // start UFO animation
        ValueAnimator animator = ValueAnimator.ofInt(0, 1);
        // The duration comes from the view's animEndCopy, in milliseconds. The listeners never
        // read the 0-to-1 values, so the animator only paces redraws.
        animator.setDuration(owner.ufoView.animEndCopy);
        animator.addUpdateListener(new UfoInvalidateListener(this));
        animator.addListener(new UfoAnimationEndListener(this));
        animator.start();
    }
}
