/*
 * Writes each animated radius into currentRadius, which grows the foreground circle during
 * startExpand. It then triggers a redraw that also shows the center moves.
 */
package com.cmcm.onews.ui.wave;

import android.animation.ValueAnimator;

final class RadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleEffect ripple;
    
    RadiusUpdateListener(RippleEffect ripple) {
        this.ripple = ripple;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float radius = (Float)animation.getAnimatedValue();
        ripple.currentRadius = radius;
        ripple.ticker.trigger(false);
    }
}
