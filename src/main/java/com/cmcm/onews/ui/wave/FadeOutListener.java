/*
 * Listener on the fade-out animator built in startFadeOut. When the fade-out starts, it cancels
 * any running fade-in, hides the background circle and, if asked, schedules the click message.
 * When it ends, it triggers one more redraw.
 */
package com.cmcm.onews.ui.wave;

import android.animation.Animator;

final class FadeOutListener implements Animator.AnimatorListener {
    final RippleEffect ripple;
    final boolean sendClickOnStart;
    
    FadeOutListener(RippleEffect ripple, boolean sendClickOnStart) {
        this.ripple = ripple;
        this.sendClickOnStart = sendClickOnStart;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ripple.ticker.trigger(true);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (ripple.fadeInAnimator != null) 
            ripple.fadeInAnimator.cancel();
        ripple.backgroundPaint.setAlpha(0);
        ripple.ticker.trigger(false);
        if (sendClickOnStart) {
            ripple.clickHandler.removeMessages(0);
            // With instantClick the click is posted at once; otherwise it waits clickDelay, 150 ms
            // by default. Removing message 0 first leaves at most one click queued.
            ripple.clickHandler.sendEmptyMessageDelayed(0, ripple.instantClick ? 0 : ripple.clickDelay);
        }
    }
}
