/*
 * Update listener of the fade-out animator. Each animated int becomes the foreground paint's
 * alpha, followed by a redraw request through the ticker.
 */
package com.cmcm.onews.ui.wave;

import android.animation.ValueAnimator;

final class FillAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleEffect ripple;
    
    FillAlphaUpdateListener(RippleEffect ripple) {
        this.ripple = ripple;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        int alpha = (Integer) animation.getAnimatedValue();
        ripple.foregroundPaint.setAlpha(alpha);
        ripple.ticker.trigger(false);
    }
}
