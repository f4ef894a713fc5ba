/*
 * Requests a rate-limited sun redraw on each frame and forces one when the fraction reaches 1, so
 * the final frame is always drawn.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;

final class SunUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SunView sun;

    SunUpdateListener(SunView sun) {
        this.sun = sun;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.sun.limiter.requestUpdate(animation.getAnimatedFraction() == 1.0F);
    }
}
