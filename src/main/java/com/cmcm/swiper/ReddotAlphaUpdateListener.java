/*
 * Copies each frame's value of the rect.right-to-centerX animator into reddot.alpha.
 */
package com.cmcm.swiper;

import android.animation.ValueAnimator;

final class ReddotAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	final ReddotAnimationStarter starter;
	
	ReddotAlphaUpdateListener(ReddotAnimationStarter starter) {
		this.starter = starter;
	}

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    	// The cast holds because that animator is built with ValueAnimator.ofFloat.
    	starter.reddot.alpha = (Float) animation.getAnimatedValue();
    }

}
