/*
 * Runnable that passes the theme it was built with to the settings ThemeManager singleton's
 * applyTheme, so the work can run on another thread.
 */
package com.cmcm.iswipe.settings;

final class ThemeApplyTask implements Runnable {

    final SwipeSettings owner;
    final com.cmcm.swiper.theme.ThemeManager theme;

    ThemeApplyTask(final SwipeSettings settings, final com.cmcm.swiper.theme.ThemeManager currentTheme) {
        owner = settings;
        theme = currentTheme;
    }

    @Override
    public final void run() {
        com.cmcm.iswipe.settings.ThemeManager.getInstance().applyTheme(theme);
    }
}
