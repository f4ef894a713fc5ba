/*
 * Once the first scale animation ends, animates the fan item back to scale 1 on both axes over 400
 * ms, with ScaleUpEndListener attached to that second animation.
 */
package com.cmcm.iswipe.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ScaleUpListener extends AnimatorListenerAdapter {
    final GalaxySwipeGuideView guideView;

    ScaleUpListener(GalaxySwipeGuideView view) {
        this.guideView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.guideView.fanItem.animate().scaleX(1.0f).scaleY(1.0f).setDuration(400).setListener(new ScaleUpEndListener(this)).start();
    }
}
