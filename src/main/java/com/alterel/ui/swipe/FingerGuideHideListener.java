/*
 * Sets the alpha layout to GONE when the hide animation ends; the other callbacks are empty.
 */
package com.alterel.ui.swipe;

import android.animation.Animator;
import android.view.View;

final class FingerGuideHideListener implements Animator.AnimatorListener {
    final SwipeFingerGuide guide;

    FingerGuideHideListener(SwipeFingerGuide guide) {
        this.guide = guide;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // GONE rather than INVISIBLE removes the layout from measurement as well as from view.
        this.guide.alphaLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }
}
