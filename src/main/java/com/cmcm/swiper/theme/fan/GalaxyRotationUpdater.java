/*
 * Maps each animated degree onto both galaxy angles and then invalidates the galaxy view so it
 * redraws.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;

/**
 * 根据旋转角度的动画，更新星云星星的位置的逻辑。
 */
final class GalaxyRotationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final BackItemGalaxy owner;

    GalaxyRotationUpdater(final BackItemGalaxy galaxy) {
        this.owner = galaxy;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        final float degree = ((Float) animation.getAnimatedValue()).floatValue();
        this.owner.brightAngle = degree;
        this.owner.darkAngle = degree;
        // Non-positive degrees pass through unchanged, and positive ones become -|90 - degree|.
        // For example, 30 gives -60, 90 gives 0 and 120 gives -30.
        if (this.owner.brightAngle > 0) {
            this.owner.brightAngle = -Math.abs(90 - this.owner.brightAngle);
        }
        if (this.owner.darkAngle > 0) {
            this.owner.darkAngle = -Math.abs(90 - this.owner.darkAngle);
        }
        this.owner.invalidate();
    }
}
