/*
 * On every animator frame, advances the snow view's snowflakes through SnowView.updateSnowflakes
 * and then asks its rate-limited swipeListener, if set, for a redraw.
 */
package com.cmcm.swiper.theme.fan.christmas;

import android.animation.ValueAnimator;

///Updates the snow view on each animation frame.
final class SnowViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final SnowView view;

    SnowViewAnimationUpdater(SnowView view) {
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        SnowView.updateSnowflakes(view);
        if (view.swipeListener != null) {
            view.swipeListener.requestUpdate(false);
        }
    }
}
