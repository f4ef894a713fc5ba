/*
 * Listens to the UFO animation started by UfoAnimationStarter and, when it ends, asks the
 * UFOView's callback to reset; the start, repeat and cancel hooks do nothing.
 */
package com.cmcm.swiper.cleanmemory;

import android.animation.Animator;

// animation end
final class UfoAnimationEndListener implements Animator.AnimatorListener {
    final UfoAnimationStarter owner;
    UfoAnimationEndListener(UfoAnimationStarter owner) {
        this.owner = owner;
    }
    @Override
    public final void onAnimationStart(final Animator a) {
    }

    @Override
    public final void onAnimationRepeat(final Animator a) {
    }

    @Override
    public final void onAnimationEnd(final Animator a) {
        // The callback may be null, and then the end passes without effect.
        if (owner.owner.ufoView.callback != null) {
            owner.owner.ufoView.callback.onReset();
        }
    }

    @Override
    public final void onAnimationCancel(final Animator a) {
    }
}
