/*
 * Invalidates the sun view at most once every 25 ms for non-forced requests.
 */
package com.cmcm.swiper.theme.fan;

final class SunRateLimiter extends RateLimiter {
    final SunView sun;

    SunRateLimiter(SunView sun) {
        super(25);
        this.sun = sun;
    }

    @Override
    public final void onTick() {
        this.sun.invalidate();
    }
}
