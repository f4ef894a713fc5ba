/*
 * Copies each animated value into the view's progress and invalidates the view, so onDraw
 * repositions the sprites on every frame.
 */
package com.cmcm.swiper.theme.flip.christmas;

import android.animation.ValueAnimator;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ChristmasView view;

    ProgressUpdateListener(ChristmasView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        this.view.animProgress = ((Float) animation.getAnimatedValue()).floatValue();
        this.view.invalidate();
    }
}
