/*
 * Redraws the UFOView, reached through the starter, on every animation frame and ignores the
 * animated value.
 */
package com.cmcm.swiper.cleanmemory;

import android.animation.ValueAnimator;

// animation update
final class UfoInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
    final UfoAnimationStarter owner;
    UfoInvalidateListener(UfoAnimationStarter owner) {
        this.owner = owner;
    }
    @Override
    public final void onAnimationUpdate(final ValueAnimator animation) {
        owner.owner.ufoView.invalidate();
    }
}
