/*
 * Shows the finger image when the animation starts and, once it ends, queues a delayed message
 * that loops the guide.
 */
package com.alterel.ui.swipe;

import android.animation.Animator;
import android.view.View;

final class FingerGuideStartListener implements Animator.AnimatorListener {
    final SwipeFingerGuide guide;

    FingerGuideStartListener(SwipeFingerGuide guide) {
        this.guide = guide;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The message has what code 0, sent after 500 ms; in FingerGuideHandler that code calls
        // restartAnimation.
        this.guide.animationHelper.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // The finger appears only once the animation really starts, not when it is scheduled.
        this.guide.fingerImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }
}
