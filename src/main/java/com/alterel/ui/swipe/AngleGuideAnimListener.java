package com.alterel.ui.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The finger shows while it draws the swipe path and goes once the path is drawn.
 */
final class AngleGuideAnimListener extends AnimatorListenerAdapter {
    final SwipeAngleGuide guide;

    AngleGuideAnimListener(SwipeAngleGuide guide) {
        this.guide = guide;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        guide.fingerImage.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        guide.fingerImage.setVisibility(View.GONE);
    }
}
