/*
 * Rate limiter that invalidates the star layer at most once every 24 ms for non-forced requests.
 */
package com.cmcm.swiper.theme.fan;

final class StarsRateLimiter extends RateLimiter {
    final SpaceStarts stars;

    StarsRateLimiter(SpaceStarts starts) {
        super(24);
        this.stars = starts;
    }

    @Override
    public final void onTick() {
        stars.invalidate();
    }
}
