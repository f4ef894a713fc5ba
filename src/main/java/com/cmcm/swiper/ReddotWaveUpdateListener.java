/*
 * Each frame, shifts the reddot's rect diagonally by the animated value, rebuilds a closed path
 * joining the rect to the corner (size, size), and invalidates the reddot.
 */
package com.cmcm.swiper;

import android.animation.ValueAnimator;

final class ReddotWaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final SwipeReddot reddot;
	
	ReddotWaveUpdateListener(SwipeReddot reddot) {
		this.reddot = reddot;
	}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    	final float value = (Float) animation.getAnimatedValue();
    	// Rect is centred at size/2 + value on both axes: size 60, radiusX 10 and value 5 give
    	// left 25 and right 45.
    	reddot.rect.set(
    		reddot.size / 2.0f - reddot.radiusX + value,
    		reddot.size / 2.0f - reddot.radiusY + value,
    		reddot.size / 2.0f + reddot.radiusX + value,
    		reddot.size / 2.0f + reddot.radiusY + value
    		);
        // Grows with the fraction, not the value: size 70 at fraction 0.5 gives 5.
        final float halfSize = reddot.size / 7.0f * animation.getAnimatedFraction();
        // Reset drops the previous frame's segments, which would otherwise accumulate.
        reddot.path.reset();
        reddot.path.moveTo(reddot.rect.centerX(), reddot.rect.bottom);
        reddot.path.quadTo(
                reddot.rect.centerX() + (reddot.size - reddot.rect.centerX()) / 2.0f, 
                reddot.rect.centerY() + (reddot.size - reddot.rect.centerY()) / 2.0f, 
                reddot.size - halfSize, reddot.size);
        reddot.path.lineTo(reddot.size, reddot.size);
        reddot.path.lineTo(reddot.size, reddot.size - halfSize);
        reddot.path.quadTo(
                reddot.rect.centerX() + (reddot.size - reddot.rect.centerX()) / 2.0f, 
                reddot.rect.centerY() + (reddot.size - reddot.rect.centerY()) / 2.0f, 
                reddot.rect.right, reddot.rect.centerY());
        reddot.path.close();

    	reddot.invalidate();
    }

}
