/*
 * Applies each int value from the pulse fade animator as the icon's alpha, and skips this when
 * iconView is null.
 */
package com.alterel.ui.swipe;

import android.animation.ValueAnimator;

final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatWindowView guide;

    PulseUpdateListener(FloatWindowView guide) {
        this.guide = guide;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        if (this.guide.iconView != null) {
            // The animator must be int-valued, as PulseStartListener sets it up with setIntValues.
            this.guide.iconView.setAlpha(((Integer) animator.getAnimatedValue()).intValue());
        }
    }
}
