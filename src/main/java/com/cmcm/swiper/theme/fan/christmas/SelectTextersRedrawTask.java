/*
 * Rate-limited redraw of the snow select texters: each RateLimiter tick invalidates them, with 24
 * passed to the base constructor.
 */
package com.cmcm.swiper.theme.fan.christmas;

import com.cmcm.swiper.theme.fan.RateLimiter;

///Periodic update task.
final class SelectTextersRedrawTask extends RateLimiter {
    final SnowSelectTexters texters;

    SelectTextersRedrawTask(SnowSelectTexters texters) {
        super(24);
        this.texters = texters;
    }

    @Override
    protected final void onTick() {
        texters.invalidate();
    }
}
