package com.cmcm.onews.ui.wave;

import android.animation.Animator;

/**
 * End listener of the fade-in. If the touch is still held it starts the slow expand lasting
 * repeatDelay, and it always triggers a final redraw. Canceling an animator also calls
 * onAnimationEnd, so callers set released before finishRipple cancels the fade-in.
 */
final class RippleEndListener implements Animator.AnimatorListener {
    final RippleEffect ripple;
    
    RippleEndListener(RippleEffect ripple) {
        this.ripple = ripple;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!ripple.released) {
            ripple.startExpand(ripple.repeatDelay);
        }
        ripple.ticker.trigger(true);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }
}
