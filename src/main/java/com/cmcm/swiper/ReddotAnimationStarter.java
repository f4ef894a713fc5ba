/*
 * Runnable that calls onAnimationStart on each callback of the reddot that is set, then builds
 * four float animators from the reddot's current rect and starts them together. Each listener is
 * constructed with this starter.
 */
package com.cmcm.swiper;

import android.animation.ValueAnimator;

final class ReddotAnimationStarter implements Runnable {

	final SwipeReddot reddot;
	
	ReddotAnimationStarter(SwipeReddot reddot) {
		this.reddot = reddot;
	}

    @Override
    public void run() {
    	if (reddot.startCallback != null) {
    		reddot.startCallback.onAnimationStart();
    	}
    	
    	if (reddot.midCallback != null) {
    		reddot.midCallback.onAnimationStart();
    	}
    	
    	if (reddot.endCallback != null) {
    		reddot.endCallback.onAnimationStart();
    	}
    	
        // ofFloat takes the rect edges by value now, so later changes to the rect do not retarget
        // the animators.
        reddot.rightAnimator = ValueAnimator.ofFloat(reddot.rect.right, reddot.rect.centerX()).setDuration(400);
        reddot.rightAnimator.addUpdateListener(new ReddotAlphaUpdateListener(this));

        reddot.bottomAnimator = ValueAnimator.ofFloat(reddot.rect.bottom, reddot.rect.centerY()).setDuration(400);
        reddot.bottomAnimator.addUpdateListener(new PathUpdateListener(this));
        reddot.bottomAnimator.addListener(new PathAnimatorListener(this));

        // Example: size 60, rect.left 10 and rect.right 50 give a 600 ms run from 10 to 40.
        reddot.leftAnimator = ValueAnimator.ofFloat(reddot.rect.left, reddot.rect.right - reddot.size / 6.0f).setDuration(600);
        reddot.leftAnimator.addUpdateListener(new ReddotLeftUpdateListener(this));
        
        reddot.topAnimator = ValueAnimator.ofFloat(reddot.rect.top, reddot.rect.bottom - reddot.size / 6.0f).setDuration(600);
        reddot.topAnimator.addUpdateListener(new ReddotTopUpdateListener(this));

        // All four start in this one call, so the 400 ms pair ends 200 ms before the 600 ms pair.
        reddot.leftAnimator.start();
        reddot.topAnimator.start();

        reddot.rightAnimator.start();
        reddot.bottomAnimator.start();
    }

}
