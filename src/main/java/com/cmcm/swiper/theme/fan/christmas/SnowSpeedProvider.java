package com.cmcm.swiper.theme.fan.christmas;

///Provides the current speed value.
public interface SnowSpeedProvider {
    /**
     * This is read each time the texters' swipe progress is reset to zero.
     */
    int getSpeed();
}
