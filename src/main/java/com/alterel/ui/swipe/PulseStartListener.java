/*
 * When the first pulse stage ends, this swaps the icon to the pressed dot and starts an alpha
 * fade. The fade is a new animator each time, with PulseUpdateListener driving the alpha and
 * PulseEndListener finishing the pulse.
 */
package com.alterel.ui.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import com.cmcm.swiper.DrawableIds;

public final class PulseStartListener extends AnimatorListenerAdapter {
    final FloatWindowView guide;

    public PulseStartListener(FloatWindowView guide) {
        this.guide = guide;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        FloatWindowView guide = this.guide;
        if (guide.iconView != null) {
            guide.iconView.setImageResource(DrawableIds.cm_iswipe_whitedot_pressed);
            // Setting minAlpha first matches the fade's first value, so the icon does not flash.
            guide.iconView.setAlpha(guide.minAlpha);
        }
        // This replaces any earlier alphaAnimator; PulseStartRunnable later restarts whichever one
        // is stored.
        guide.alphaAnimator = new ValueAnimator();
        // One repeat means two 1000 ms passes from minAlpha to maxAlpha, 2000 ms in all, before
        // PulseEndListener runs.
        guide.alphaAnimator.setRepeatCount(1);
        guide.alphaAnimator.setIntValues(new int[]{guide.minAlpha, guide.maxAlpha});
        guide.alphaAnimator.setDuration(1000);
        guide.alphaAnimator.addUpdateListener(new PulseUpdateListener(guide));
        guide.alphaAnimator.addListener(new PulseEndListener(guide));
        guide.alphaAnimator.start();
    }
}
