/*
 * Recomputes the comet's box on each move frame and notifies the listener so the host redraws.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;

/**
 * 彗星移动位置的更新逻辑。
 */
final class MeteorMoveUpdater implements ValueAnimator.AnimatorUpdateListener {
    final MeteorDrawable owner;

    MeteorMoveUpdater(final MeteorDrawable drawable) {
        this.owner = drawable;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        final float scale = (Float) animation.getAnimatedValue();

        // With width 400, stepX 60, stepY 40, both offsets 0 and scale 0.5, the box is top 20,
        // right 370, left 310, bottom 60. It slides left and down as scale grows.
        final float top = this.owner.offsetY + this.owner.stepY * scale;
        final float right = this.owner.width - scale * this.owner.stepX
                - this.owner.offsetX;
        final float left = right - this.owner.stepX;
        final float bottom = top + this.owner.stepY;

        this.owner.bounds.set(left, top, right, bottom);
        this.owner.listener.onCometEnd();
    }
}
