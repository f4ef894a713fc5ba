/*
 * RateLimiter subclass built with 20. Each tick invalidates the earth view, reached through the
 * drawable, so the next draw uses the latest angle.
 */
package com.cmcm.swiper.theme.fan;

/**
 * 地球的滴答器。
 */
final class EarthTicker extends RateLimiter {
    final EarthMoonDrawable owner;
    final EarthView view;

    EarthTicker(final EarthMoonDrawable drawable, final EarthView earthView) {
        super(20);
        this.owner = drawable;
        this.view = earthView;
    }

    @Override
    protected final void onTick() {
        this.owner.view.invalidate();
    }
}
