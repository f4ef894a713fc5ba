/*
 * Reacts to a guide animation: when it starts, the first layout gets the settings-page background,
 * and when it ends, the splash tip is shown unless the guide view's skipped flag is set.
 */
package com.cmcm.iswipe.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.cmcm.iswipe.R;

final class BackgroundResetListener extends AnimatorListenerAdapter {
    final GalaxySwipeGuideView guideView;

    BackgroundResetListener(GalaxySwipeGuideView view) {
        this.guideView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!this.guideView.skipped) {
            GalaxySwipeGuideView.showSplashTip(this.guideView);
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.guideView.layout1.setBackgroundResource(R.drawable.setting_page_bg);
    }
}
