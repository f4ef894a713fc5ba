/*
 * Update listener of the fade-in animator. Each animated int becomes the background paint's alpha,
 * and then the ticker is triggered so the background circle is redrawn.
 */
package com.cmcm.onews.ui.wave;

import android.animation.ValueAnimator;

final class BackgroundAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleEffect ripple;
    
    BackgroundAlphaUpdateListener(RippleEffect ripple) {
        this.ripple = ripple;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int alpha = (Integer) animation.getAnimatedValue();
        ripple.backgroundPaint.setAlpha(alpha);
        ripple.ticker.trigger(false);
    }
}
