/*
 * Turns each fade value from 0 to 1 into paint alpha from 0 to 255, so 0.5 gives 127. It then
 * calls the listener so the host redraws.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;

/**
 * 彗星渐变的更新逻辑。
 */
final class MeteorFadeUpdater implements ValueAnimator.AnimatorUpdateListener {
    final MeteorDrawable owner;

    MeteorFadeUpdater(final MeteorDrawable drawable) {
        this.owner = drawable;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        final float alpha = (Float) animation.getAnimatedValue();
        this.owner.paint.setAlpha((int) (alpha * 255));
        this.owner.listener.onCometEnd();
    }
}
