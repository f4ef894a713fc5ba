/*
 * At animation start, this listener shows the finger and the direction hint, brings the second
 * layout forward and hides the first. At animation end, it shows the galaxy area tips, hides the
 * direction hint and posts FanDelayRunnable to run one second later. Both callbacks do nothing
 * once the guide has been skipped.
 */
package com.cmcm.iswipe.guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;
import android.view.View;

final class GalaxyFanAnimListener extends AnimatorListenerAdapter {

    final GalaxySwipeGuideView guideView;

    GalaxyFanAnimListener(GalaxySwipeGuideView view) {
        guideView = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (guideView.skipped) {
            return;
        }
        GalaxySwipeGuideView.showGalaxyAreaTips(guideView);
        // Only this callback checks the hint for null; onAnimationStart uses it directly.
        if (guideView.angleGuideDirection != null) {
            guideView.angleGuideDirection.setVisibility(View.GONE);
        }
        // The Handler is bound to the looper of the thread running this callback. FanDelayRunnable
        // checks skipped again when it runs.
        new Handler().postDelayed(
                new FanDelayRunnable(this), 1000);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        if (guideView.skipped) {
            return;
        }
        guideView.fingerView.setVisibility(View.VISIBLE);
        guideView.angleGuideDirection.setVisibility(View.VISIBLE);
        guideView.layout2.bringToFront();
        guideView.layout1.setVisibility(View.GONE);
    }
}
