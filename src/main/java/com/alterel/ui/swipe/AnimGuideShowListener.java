/*
 * Drives visibility around a show animation for SwipeAnimGuideView. When the animation starts, the
 * view and its area layout become visible while the inner guide layout is set to GONE. When it
 * ends, the inner layout is shown.
 */
package com.alterel.ui.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class AnimGuideShowListener extends AnimatorListenerAdapter {
    final SwipeAnimGuideView view;

    public AnimGuideShowListener(SwipeAnimGuideView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        // The null check lets the end callback do nothing when the inner layout was never set.
        if (this.view.animGuideLayout != null) {
            this.view.animGuideLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The area appears at start, but the inner guide layout stays
     * hidden until the animation ends.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        super.onAnimationStart(animator);
        // The root view must be visible before the animation's first frame, or nothing animated
        // would appear.
        this.view.setVisibility(View.VISIBLE);
        if (this.view.areaLayout != null) {
            this.view.areaLayout.setVisibility(View.VISIBLE);
            // animGuideLayout has no null check of its own here, so it must be set whenever
            // areaLayout is.
            this.view.animGuideLayout.setVisibility(View.GONE);
        }
    }
}
