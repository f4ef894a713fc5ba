/*
 * Moves the foreground circle's x center during startExpand. It triggers no redraw itself; the
 * radius animator runs alongside it and does.
 */
package com.cmcm.onews.ui.wave;

import android.animation.ValueAnimator;

final class CenterXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleEffect ripple;
    
    CenterXUpdateListener(RippleEffect ripple) {
        this.ripple = ripple;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float centerX = (Float)animation.getAnimatedValue();
        ripple.touchDownX = centerX;
    }
}
