/*
 * Runs when the hide animation ends. It hides the SwipeAnimGuideView through the static hideGuide
 * and then calls the optional listener's onComplete.
 */
package com.alterel.ui.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimGuideHideListener extends AnimatorListenerAdapter {
    final SwipeAnimGuideView view;

    public AnimGuideHideListener(SwipeAnimGuideView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // hideGuide returns before onComplete runs, so the listener is notified only after hiding.
        SwipeAnimGuideView.hideGuide(view);
        if (this.view.animGuideListener != null) {
            this.view.animGuideListener.onComplete();
        }
    }
}
