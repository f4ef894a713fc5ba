/*
 * Copies each animated float from a ValueAnimator into the owning BackItemGalaxy's animValue, then
 * invalidates it so the next draw uses the new value.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;

final class BackItemAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final BackItemGalaxy owner;

    BackItemAnimatorUpdateListener(BackItemGalaxy backItemGalaxy) {
        owner = backItemGalaxy;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        owner.animValue = (Float) valueAnimator.getAnimatedValue();
        owner.invalidate();
    }
}
