/*
 * RateLimiter subclass, built with the value 24, whose tick invalidates a CustomSelectTexters, in
 * the same way BackgroundRedrawTask does for the background.
 */
package com.cmcm.swiper.theme.fan.custom;

import com.cmcm.swiper.theme.fan.RateLimiter;

final class TexterRedrawTask extends RateLimiter {

    final CustomSelectTexters texters;

    TexterRedrawTask(CustomSelectTexters view) {
        super(24);
        texters = view;
    }

    @Override
    protected final void onTick() {
        texters.invalidate();
    }
}
