/*
 * Reacts to the end or cancel of the floating icon's animation by posting a runnable to the view's
 * handler, and both runnables reset the icon to the plain dot at maxAlpha. Start and repeat events
 * are ignored.
 */
package com.alterel.ui.swipe;

import android.animation.Animator;

final class FloatAnimatorListener implements Animator.AnimatorListener {
    final FloatWindowView view;
    
    FloatAnimatorListener(FloatWindowView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.handler.post(new FloatEndRunnable(this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.handler.post(new FloatCancelRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
