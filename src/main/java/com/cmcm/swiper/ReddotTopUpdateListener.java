package com.cmcm.swiper;

import android.animation.ValueAnimator;

/**
 * Moves the oval's top edge towards the corner while the red dot collapses.
 */
final class ReddotTopUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ReddotAnimationStarter starter;

    ReddotTopUpdateListener(ReddotAnimationStarter starter) {
        this.starter = starter;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        starter.reddot.rect.top = (Float) animation.getAnimatedValue();
        starter.reddot.invalidate();
    }
}
