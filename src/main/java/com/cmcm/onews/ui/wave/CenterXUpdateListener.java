package com.cmcm.onews.ui.wave;

import android.animation.ValueAnimator;

final class CenterXUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleEffect ripple;
    
    CenterXUpdateListener(RippleEffect ripple) {
        this.ripple = ripple;
    }
    
    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float radius = (Float)animation.getAnimatedValue();
        // Despite the local's name, the value is the animated centre x, not a radius.
        ripple.touchDownX = radius;
    }
}
