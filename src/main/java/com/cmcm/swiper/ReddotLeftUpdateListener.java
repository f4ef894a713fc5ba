package com.cmcm.swiper;

import android.animation.ValueAnimator;

/**
 * Moves the oval's left edge towards the corner while the red dot collapses.
 */
final class ReddotLeftUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ReddotAnimationStarter starter;

    ReddotLeftUpdateListener(ReddotAnimationStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        starter.reddot.rect.left = (Float) animation.getAnimatedValue();
        starter.reddot.invalidate();
    }
}
