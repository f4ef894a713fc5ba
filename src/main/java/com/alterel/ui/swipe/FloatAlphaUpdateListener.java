/*
 * Forwards each animated alpha frame to the floating icon by posting a FloatAlphaRunnable to the
 * view's handler, so the icon changes on that handler's thread.
 */
package com.alterel.ui.swipe;

import android.animation.ValueAnimator;

public final class FloatAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatWindowView view;
    
    public FloatAlphaUpdateListener(FloatWindowView view) {
        this.view = view;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.iconView != null) {
            // The cast requires an animator built with integer values; any other value type throws
            // ClassCastException here.
            final int alpha = (Integer) animation.getAnimatedValue();
            view.handler.post(new FloatAlphaRunnable(this, alpha));
        }
    }
}
