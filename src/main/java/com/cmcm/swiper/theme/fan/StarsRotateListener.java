/*
 * Drives the star rotation angle from the animator and redraws on every frame without rate
 * limiting.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;

final class StarsRotateListener implements ValueAnimator.AnimatorUpdateListener {
    final SpaceStarts stars;

    StarsRotateListener(SpaceStarts starts) {
        this.stars = starts;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.stars.angle = (Float) animation.getAnimatedValue();
        // Positive values map to −|90 − value|, so 30 gives −60 and 120 gives −30; zero and
        // negative values pass through unchanged.
        if (this.stars.angle > 0.0f) {
            this.stars.angle = -1.0f * Math.abs(90.0f - this.stars.angle);
        }
        this.stars.invalidate();
    }
}
