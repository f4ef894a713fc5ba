/*
 * Rate-limited redraw of the snow view: each RateLimiter tick invalidates it, with 24 passed to
 * the base constructor.
 */
package com.cmcm.swiper.theme.fan.christmas;

import com.cmcm.swiper.theme.fan.RateLimiter;

///Periodic update task.
final class SnowViewRedrawTask extends RateLimiter {
    final SnowView view;

    SnowViewRedrawTask(SnowView view) {
        super(24);
        this.view = view;
    }

    @Override
    protected final void onTick() {
        view.invalidate();
    }
}
