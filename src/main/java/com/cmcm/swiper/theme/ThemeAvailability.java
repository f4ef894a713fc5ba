package com.cmcm.swiper.theme;

/**
 * Declares whether a theme is available only remotely or only locally.
 */
public interface ThemeAvailability {

    public abstract boolean isRemoteOnly();

    public abstract boolean isLocalOnly();

}
