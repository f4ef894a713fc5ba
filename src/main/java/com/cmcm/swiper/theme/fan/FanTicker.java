/*
 * RateLimiter subclass built with 10. Every tick invalidates the owning FanMum so it redraws.
 */
package com.cmcm.swiper.theme.fan;

/**
 * 风扇的滴答器。
 */
final class FanTicker extends RateLimiter {
    final FanMum owner;

    FanTicker(final FanMum fanMum) {
        super(10);
        this.owner = fanMum;
    }

    @Override
    protected final void onTick() {
        this.owner.invalidate();
    }
}
