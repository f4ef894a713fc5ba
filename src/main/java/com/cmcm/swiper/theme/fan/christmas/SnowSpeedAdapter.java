/*
 * Adapts the theme's swiper service to SnowSpeedProvider, returning its last type value as the
 * speed on each call instead of caching it.
 */
package com.cmcm.swiper.theme.fan.christmas;

///SnowSpeedProvider interface adapter.
final class SnowSpeedAdapter implements SnowSpeedProvider {
    final ChristmasFanTheme owner;

    SnowSpeedAdapter(ChristmasFanTheme owner) {
        this.owner = owner;
    }

    @Override
    public final int getSpeed() {
        return owner.swiperService.getLastType();
    }
}
