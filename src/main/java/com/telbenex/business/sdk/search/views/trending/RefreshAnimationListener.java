/*
 * Stops TrendingView's endlessly repeating refresh-icon rotation: at each repeat it checks the
 * view's refreshing flag and clears the icon's animation once that flag is false.
 */
package com.telbenex.business.sdk.search.views.trending;

import android.view.animation.Animation;

final class RefreshAnimationListener implements Animation.AnimationListener {
    final TrendingView view;

    RefreshAnimationListener(TrendingView view) {
        super();
        this.view = view;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationRepeat(Animation animation) {
        if (!view.refreshing) {
            view.refreshIcon.clearAnimation();
        }
    }

    public final void onAnimationEnd(Animation animation) {
    }

}
