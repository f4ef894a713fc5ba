/*
 * Forwards each padding frame of a ValueAnimator to the icon by posting a FloatPaddingRunnable on
 * the view's handler; frames are dropped while iconView is null.
 */
package com.alterel.ui.swipe;

import android.animation.ValueAnimator;

public final class FloatPaddingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatWindowView view;
    
    public FloatPaddingUpdateListener(FloatWindowView view) {
        this.view = view;
    }
    
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (view.iconView != null) {
            // The cast requires integer animator values; a float animator would throw
            // ClassCastException.
            final int padding = (Integer) animation.getAnimatedValue();
            view.handler.post(new FloatPaddingRunnable(this, padding));
        }
    }
}
