/*
 * Moves the finger guide's image on each frame. x goes linearly from startX to endX, and y bends
 * toward endY on a parabola using the fields of SwipeFingerGuide.
 */
package com.alterel.ui.swipe;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

final class FingerGuideUpdater implements ValueAnimator.AnimatorUpdateListener {
    final SwipeFingerGuide guide;
    final Interpolator interpolator;

    FingerGuideUpdater(SwipeFingerGuide guide) {
        this.guide = guide;
        this.interpolator = new LinearInterpolator();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must supply Float values, or this cast fails.
        float fraction = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        float xProgress = this.interpolator.getInterpolation(fraction);
        // x moves linearly, y follows a parabolic arc
        float x = this.guide.startX + ((this.guide.endX - this.guide.startX) * this.interpolator.getInterpolation(fraction));
        // The y factor is 1 - 0.8(p-1)². It is 0.2 at p=0, 0.8 at p=0.5 and 1 at p=1, so y ends
        // exactly at endY.
        float y = this.guide.startY + ((this.guide.endY - this.guide.startY) * (1.0f - ((xProgress - 1.0f) * (0.8f * (xProgress - 1.0f)))));
        this.guide.fingerImage.setTranslationX(x);
        this.guide.fingerImage.setTranslationY(y);
    }
}
