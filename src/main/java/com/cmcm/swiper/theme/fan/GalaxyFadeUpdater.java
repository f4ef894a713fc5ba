/*
 * Fades the galaxy glow by writing each animated value into glowPaint's alpha. On the frame with
 * fraction exactly 1 it recycles the glow bitmap and clears the field, so GalaxyDrawable stops
 * painting the glow.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;

/**
 * 更新辉光透明度的逻辑，动画结束时回收辉光图。
 */
final class GalaxyFadeUpdater implements ValueAnimator.AnimatorUpdateListener {
    final BackItemGalaxy owner;

    GalaxyFadeUpdater(final BackItemGalaxy galaxy) {
        this.owner = galaxy;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        final float alpha = (Float) animation.getAnimatedValue();
        if (this.owner.glowPaint != null) {
            // The value is truncated, so 127.9 becomes alpha 127.
            this.owner.glowPaint.setAlpha((int) alpha);
        }
        if (animation.getAnimatedFraction() == 1) {
            final GalaxyDrawable drawable = this.owner.galaxyDrawable;
            if ((drawable.glowBitmap != null)
                    && !drawable.glowBitmap.isRecycled()) {
                drawable.glowBitmap.recycle();
            }
            drawable.glowBitmap = null;
        }
    }
}
