/*
 * Listens on CircleImageView's whole animator set. It makes the view visible when the set starts,
 * and when the set ends it clears the layer type and sets the view GONE. A cancel is followed by
 * an end, so a cancelled set also hides the view.
 */
package com.cmcm.swiper.cleanmemory;

import android.animation.Animator;
import android.view.View;

final class VisibilityAnimatorListener implements Animator.AnimatorListener {
    final CircleImageView view;
    VisibilityAnimatorListener(CircleImageView view) {
        this.view = view;
    }
    
    @Override
    public final void onAnimationStart(final Animator animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(final Animator animation) {
    }

    @Override
    public final void onAnimationEnd(final Animator animation) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
        view.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationCancel(final Animator animation) {
    }
}
