/*
 * RateLimiter subclass, built with the no-argument constructor, whose every tick invalidates the
 * owning CometView so it redraws.
 */
package com.cmcm.swiper.theme.fan;

/**
 * 彗星的滴答器。
 */
final class CometTicker extends RateLimiter {
    final CometView owner;

    CometTicker(final CometView view) {
        super();
        this.owner = view;
    }

    @Override
    protected final void onTick() {
        this.owner.invalidate();
    }
}
