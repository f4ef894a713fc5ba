/*
 * Rebuilds a closed triangle on each animation frame: the animator's current float becomes the
 * reddot's animatedY, and the path runs from the right-middle of its bounds to the bottom-centre
 * and then to (fixedX, animatedY) before the view is invalidated.
 */
package com.cmcm.swiper;

import android.animation.ValueAnimator;

final class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final ReddotAnimationStarter starter;

    PathUpdateListener(ReddotAnimationStarter reddotAnimationStarter) {
        this.starter = reddotAnimationStarter;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The cast needs a float-valued animator; any other value type throws ClassCastException.
        this.starter.reddot.animatedY = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Reset comes first because moveTo and lineTo append, so skipping it would stack every
        // earlier frame's triangle into one path.
        this.starter.reddot.path.reset();
        this.starter.reddot.path.moveTo(this.starter.reddot.bounds.right, this.starter.reddot.bounds.centerY());
        this.starter.reddot.path.lineTo(this.starter.reddot.bounds.centerX(), this.starter.reddot.bounds.bottom);
        this.starter.reddot.path.lineTo(this.starter.reddot.fixedX, this.starter.reddot.animatedY);
        this.starter.reddot.path.close();
        this.starter.reddot.invalidate();
    }
}
