/*
 * Runs when a finger guide animation ends. If the swipe animator exists, it slides the direction
 * layout and direction image back to their rest positions and starts the swipe animation alongside
 * them. The three other callbacks do nothing.
 */
package com.alterel.ui.swipe;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import com.alterel.curlfloat.util.display.DensityUtil;

final class FingerGuideEndListener implements Animator.AnimatorListener {
    final SwipeFingerGuide guide;

    FingerGuideEndListener(SwipeFingerGuide guide) {
        this.guide = guide;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Without a swipeAnimator, nothing is shown and the guide stays at its last frame.
        if (this.guide.swipeAnimator != null) {
            this.guide.directionLayout.setVisibility(View.VISIBLE);
            ViewPropertyAnimator alphaAnimate = this.guide.directionLayout.animate();
            // The translation is set before start(), so the slide begins 306 dp to the left. At
            // density 2.0 that is -612 px, and it moves to 0 over 600 ms.
            this.guide.directionLayout.setTranslationX(-DensityUtil.dpToPx(this.guide.getContext(), 306.0f));
            alphaAnimate.translationX(0.0f).setInterpolator(new LinearInterpolator()).setDuration(600).start();
            ViewPropertyAnimator directionAnimate = this.guide.directionImage.animate();
            // The image starts 306 dp to the right, opposite to the layout, so the two converge
            // over the same 600 ms.
            this.guide.directionImage.setTranslationX(DensityUtil.dpToPx(this.guide.getContext(), 306.0f));
            directionAnimate.translationX(0.0f).setInterpolator(new LinearInterpolator()).setDuration(600).start();
            // The swipe animator starts alongside the two slides rather than after them.
            this.guide.swipeAnimator.start();
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }
}
