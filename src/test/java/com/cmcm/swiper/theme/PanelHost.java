package com.cmcm.swiper.theme;

/**
 * The app side of the swipe panel in tests: the app's own SwipeSettings with a chosen theme
 * catalogue.
 */
public final class PanelHost {
    private PanelHost() {
    }

    /**
     * The app's own side: SwipeApplication installs SwipeSettings as the SwipeApi. The theme
     * catalogue is the given one, or (null) the one the settings build.
     */
    public static void appSide(ThemeManager themes) {
        try {
            // ThemeManager keeps the catalogue it got first, for the whole process.
            java.lang.reflect.Field instance = ThemeManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, themes);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
