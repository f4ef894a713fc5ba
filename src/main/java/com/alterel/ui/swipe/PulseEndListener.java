/*
 * Calls FloatWindowView.finishPulse on its view when the pulse alpha animator ends.
 */
package com.alterel.ui.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class PulseEndListener extends AnimatorListenerAdapter {
    final FloatWindowView guide;

    PulseEndListener(FloatWindowView guide) {
        this.guide = guide;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        FloatWindowView.finishPulse(this.guide);
    }
}
