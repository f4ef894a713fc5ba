package com.cmcm.onews.ui.wave;

import android.animation.ValueAnimator;

final class CenterYUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final RippleEffect ripple;

    CenterYUpdateListener(RippleEffect ripple) {
        this.ripple = ripple;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ripple.touchDownY = (Float) animation.getAnimatedValue();
    }
}
