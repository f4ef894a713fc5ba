package com.cmcm.iswipe.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

import com.alterel.curlfloat.util.display.DensityUtil;

/**
 * Starts the press wave at the finger once it is over the fan item; the item then enters edit
 * mode.
 */
final class GuideCurlAnimListener extends AnimatorListenerAdapter {

    final GalaxySwipeGuideView guideView;

    GuideCurlAnimListener(GalaxySwipeGuideView view) {
        guideView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // The wave origin is the finger's position shifted 10 dp right and down.
        guideView.waveView.startWave(
                (int) guideView.fingerView.getX() + DensityUtil.dpToPx(guideView.context, 10),
                (int) guideView.fingerView.getY()
                        + DensityUtil.dpToPx(guideView.context, 10), 80, 3, 30, 10);
        // Unlike the other guide listeners, there is no skipped check, so the wave and replay
        // still run after a skip.
        new Handler().postDelayed(new GuideCurlDelayRunnable(
                this), 500);
        guideView.waveView.setListener(new GalaxySwipeGuideCallback(this));
    }
}
