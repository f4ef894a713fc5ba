/*
 * Moves the finger image along a curved path each frame of a float-valued animator. The x
 * translation goes linearly from guide.startX to guide.endX. The y translation eases toward
 * guide.endY on a parabola, so both the path and the end points come from fields on the shared
 * SwipeAngleGuide.
 */
package com.alterel.ui.swipe;

import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

final class AngleGuideAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final SwipeAngleGuide guide;
    final Interpolator linearInterpolator;
    final Interpolator decelerateInterpolator;

    AngleGuideAnimUpdater(SwipeAngleGuide guide) {
        this.guide = guide;
        this.linearInterpolator = new LinearInterpolator();
        this.decelerateInterpolator = new DecelerateInterpolator();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animated value is cast to Float, so the animator must be built with float values or
        // this throws ClassCastException.
        float fraction = ((Float) animator.getAnimatedValue()).floatValue();
        float xProgress = this.linearInterpolator.getInterpolation(fraction);
        // x moves linearly, y follows a parabolic arc
        float x = this.guide.startX + ((this.guide.endX - this.guide.startX) * this.linearInterpolator.getInterpolation(fraction));
        // With progress p, the y factor is 1 - 0.8(p-1)². At p=0 it is 0.2, so y starts a fifth of
        // the way to endY. At p=0.5 it is 0.8, and at p=1 it reaches exactly endY.
        float y = this.guide.startY + ((this.guide.endY - this.guide.startY) * (1.0f - ((xProgress - 1.0f) * (0.8f * (xProgress - 1.0f)))));
        this.guide.fingerImage.setTranslationX(x);
        this.guide.fingerImage.setTranslationY(y);
    }
}
