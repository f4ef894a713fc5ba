/*
 * Animates one particle: the animated value sets the alpha and scales the bounds around a fixed
 * centre, then the particle's CometListener is notified.
 */
package com.cmcm.swiper.theme.fan;

import android.animation.ValueAnimator;

final class ParticleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ParticleDrawable particle;

    ParticleUpdateListener(ParticleDrawable particle) {
        this.particle = particle;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (Float) animation.getAnimatedValue();
        this.particle.paint.setAlpha((int)(fraction * 255.0f));
        // The centre sits half the base size right of and below centerX/centerY. For example,
        // centre (100, 100), base 40 and value 0.5 give size 20 and bounds from 110,110 to
        // 130,130.
        int left = this.particle.centerX + this.particle.baseSize / 2;
        int top = this.particle.centerY + this.particle.baseSize / 2;
        int size = (int)(((float)this.particle.baseSize) * fraction);
        int left2 = left - size / 2;
        int top2 = top - size / 2;
        int right = left + size / 2;
        int bottom = top + size / 2;
        this.particle.bounds.set(((float)left2), ((float)top2), ((float)right), ((float)
                bottom));
        if (this.particle.callback != null) {
            this.particle.callback.onCometEnd();
        }
    }
}
