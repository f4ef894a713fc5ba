/*
 * Applies each fade value to the guide window: the background alpha is value times 255, rounded,
 * and the got-it button alpha is 0.7 times the value. For example, a value of 0.5 gives 128 and
 * 0.35.
 */
package com.alterel.permission.accessibility;

import android.animation.ValueAnimator;

final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final AccessibilityGuidePopWindow owner;
    AlphaUpdateListener(AccessibilityGuidePopWindow owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        if(owner.contentView != null && owner.contentView.getBackground() != null )
            owner.contentView.getBackground().setAlpha(Math.round(value * 0xff));
        owner.gotItView.setAlpha(0.7f * value);
    }
}
