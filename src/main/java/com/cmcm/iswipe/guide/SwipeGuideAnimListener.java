package com.cmcm.iswipe.guide;

import android.animation.Animator;
import android.view.ViewGroup;

/**
 * Once the cover page has faded in over the finished guide, the guide starts again under it and
 * the cover fades out. Animator.cancel() also calls onAnimationEnd, so a cancelled fade replays
 * too.
 */
final class SwipeGuideAnimListener implements Animator.AnimatorListener {

    final SwipeGuideActivity activity;

    SwipeGuideAnimListener(SwipeGuideActivity guideActivity) {
        activity = guideActivity;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        GalaxySwipeGuideView old = activity.guideView;
        if (old != null) {
            // Steps still pending on the old view stop at their skipped check.
            old.skipped = true;
            ((ViewGroup) old.getParent()).removeView(old);
        }
        SwipeGuideActivity.showGuideView(activity);
        activity.changePageView.animate().setListener(null).alpha(0.0F).setDuration(200L).start();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }
}
