/*
 * Listens on the last timer in CircleImageView's sequence and forwards its end to the view's
 * current finishListener, if one is set. An end also follows a cancel, so a cancelled run still
 * notifies. The start, cancel and repeat events do nothing.
 */
package com.cmcm.swiper.cleanmemory;

import android.animation.Animator;

final class CircleImageViewEndListener implements Animator.AnimatorListener {
    final CircleImageView view;
    CircleImageViewEndListener(CircleImageView view) {
        this.view = view;
    }
    
    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if(view.finishListener!=null) {
            view.finishListener.onFinished();
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }
}
