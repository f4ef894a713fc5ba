/*
 * Moves the guide on when its animation ends: it starts a wave near the finger view and hands the
 * wave's fade-out to GuideStepCallback, which runs the next guide step.
 */
package com.cmcm.iswipe.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alterel.curlfloat.util.display.DensityUtil;

final class CursorStartListener extends AnimatorListenerAdapter {
    final GalaxySwipeGuideView guideView;

    CursorStartListener(GalaxySwipeGuideView view) {
        this.guideView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The 8 dp added to both coordinates moves the wave origin from the finger view's top-left
        // corner into the view.
        this.guideView.waveView.startWave(((int) this.guideView.fingerView.getX()) + DensityUtil.dpToPx(this.guideView.context, 8.0f), ((int) this.guideView.fingerView.getY()) + DensityUtil.dpToPx(this.guideView.context, 8.0f), 40, 5, 60, 5L);
        this.guideView.waveView.setListener(new GuideStepCallback(this));
    }
}
