/*
 * Completion listener for the fan item's return to normal scale; it keeps the ScaleUpListener and
 * on end only runs the adapter's default.
 */
package com.cmcm.iswipe.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ScaleUpEndListener extends AnimatorListenerAdapter {
    final ScaleUpListener scaleListener;

    ScaleUpEndListener(ScaleUpListener listener) {
        this.scaleListener = listener;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
