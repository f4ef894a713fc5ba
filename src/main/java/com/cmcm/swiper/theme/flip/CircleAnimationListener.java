package com.cmcm.swiper.theme.flip;

import android.graphics.Rect;

import com.cmcm.swiper.cleanmemory.AnimationFinishedListener;

/**
 * When the clean circle has played, the UFO flies from the cleaned item towards the target.
 */
final class CircleAnimationListener implements AnimationFinishedListener {
    final FlipTheme theme;
    final Rect from;
    final Rect to;

    CircleAnimationListener(FlipTheme theme, Rect from, Rect to) {
        this.theme = theme;
        this.from = from;
        this.to = to;
    }

    @Override
    public void onFinished() {
        FlipTheme.showUfo(this.theme, this.from, this.to);
    }
}
