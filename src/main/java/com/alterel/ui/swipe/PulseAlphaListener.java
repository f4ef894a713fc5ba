/*
 * Copies an int animator's current value into the icon's alpha on every frame, and does nothing
 * when iconView is null.
 */
package com.alterel.ui.swipe;

import android.animation.ValueAnimator;

public final class PulseAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatWindowView guide;

    public PulseAlphaListener(FloatWindowView guide) {
        this.guide = guide;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (this.guide.iconView != null) {
            // This needs an int-valued animator; a float animator would fail the Integer cast.
            this.guide.iconView.setAlpha(((Integer) animation.getAnimatedValue()).intValue());
        }
    }
}
