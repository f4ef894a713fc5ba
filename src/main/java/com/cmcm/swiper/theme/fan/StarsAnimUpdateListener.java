/*
 * Copies each animated value into the stars' angle and asks their 24 ms rate limiter for a redraw,
 * so frames closer together than that skip invalidation.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;

final class StarsAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SpaceStarts stars;

    StarsAnimUpdateListener(SpaceStarts starts) {
        this.stars = starts;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.stars.angle = ((Float) animation.getAnimatedValue()).floatValue();
        this.stars.updateLimiter.requestUpdate(false);
    }
}
