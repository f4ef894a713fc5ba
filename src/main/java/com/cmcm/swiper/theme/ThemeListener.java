package com.cmcm.swiper.theme;

/**
 * Callbacks for theme start, stop, update, reset and error, plus readiness queries.
 */
public interface ThemeListener {

    public abstract void onThemeStart();

    public abstract void onThemeStop();

    public abstract void onThemeUpdate();

    public abstract boolean isThemeReady();

    public abstract void onThemeReset();

    public abstract boolean isThemeBusy();

    public abstract void onThemeError();

}
