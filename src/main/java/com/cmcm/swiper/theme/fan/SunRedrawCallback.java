/*
 * CometListener that turns each comet notification into a rate-limited redraw of the star layer.
 */
package com.cmcm.swiper.theme.fan;

final class SunRedrawCallback implements CometListener {
    final SpaceStarts stars;

    SunRedrawCallback(SpaceStarts starts) {
        this.stars = starts;
    }

    @Override
    public final void onCometEnd() {
        this.stars.updateLimiter.requestUpdate(false);
    }
}
