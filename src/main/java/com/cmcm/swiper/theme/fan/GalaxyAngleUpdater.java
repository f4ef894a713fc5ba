/*
 * Copies each animated float into darkAngle only. Unlike GalaxyRotationUpdater, it neither folds
 * the angle nor invalidates the view.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;

/**
 * 根据动画更新暗淡星云旋转角度的逻辑。
 */
final class GalaxyAngleUpdater implements ValueAnimator.AnimatorUpdateListener {
    final BackItemGalaxy owner;

    GalaxyAngleUpdater(final BackItemGalaxy galaxy) {
        this.owner = galaxy;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        this.owner.darkAngle = (Float) animation.getAnimatedValue();
    }
}
