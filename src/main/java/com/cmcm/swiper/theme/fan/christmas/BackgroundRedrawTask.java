/*
 * Rate-limited redraw of the snow theme background: each RateLimiter tick invalidates the view,
 * with 16 passed to the base constructor.
 */
package com.cmcm.swiper.theme.fan.christmas;

import com.cmcm.swiper.theme.fan.RateLimiter;

///Periodic update task.
final class BackgroundRedrawTask extends RateLimiter {
    final SnowThemeBackground background;

    BackgroundRedrawTask(SnowThemeBackground background) {
        super(16);
        this.background = background;
    }

    @Override
    protected final void onTick() {
        background.invalidate();
    }
}
