/*
 * RateLimiter subclass, built with the value 16, whose tick invalidates a CustomThemeBackground.
 */
package com.cmcm.swiper.theme.fan.custom;

import com.cmcm.swiper.theme.fan.RateLimiter;

final class BackgroundRedrawTask extends RateLimiter {

    final CustomThemeBackground background;

    BackgroundRedrawTask(CustomThemeBackground view) {
        super(16);
        background = view;
    }

    @Override
    protected final void onTick() {
        background.invalidate();
    }
}
