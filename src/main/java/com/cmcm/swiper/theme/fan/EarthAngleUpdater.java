/*
 * Feeds each frame of the earth rotation animator into the drawable: the animated float becomes
 * angle, then the ticker is asked for an update, flagged true only when the fraction is exactly 1.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;

/**
 * 更新地球、月亮合体角度的逻辑。
 */
final class EarthAngleUpdater implements ValueAnimator.AnimatorUpdateListener {
    final EarthMoonDrawable owner;
    final EarthView view;

    EarthAngleUpdater(final EarthMoonDrawable drawable, final EarthView earthView) {
        this.owner = drawable;
        this.view = earthView;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        this.owner.angle = ((Float) animation.getAnimatedValue()).floatValue();
        this.owner.ticker.requestUpdate(animation.getAnimatedFraction() == 1);
    }
}
