package com.cmcm.swiper.theme;

import android.app.Application;

import com.alterel.swipe.SwipeApi;
import com.alterel.swipe.SwipeHelper;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * The app side of the swipe panel in tests: a stand-in SwipeApi answering as a test sets it, or
 * the app's own SwipeSettings with a chosen theme catalogue.
 */
public final class PanelHost {
    private PanelHost() {
    }

    /** Answers of the app side that a test sets, by method name; the last arguments of each call. */
    public static final Map<String, Object> answers = new HashMap<String, Object>();
    public static final Map<String, Object[]> calls = new HashMap<String, Object[]>();

    /**
     * A stand-in for the app side of SwipeApi (what the app sets up at its start for the panel):
     * it answers with defaults, the answers a test puts in, and a theme catalogue of the built-in
     * themes. appSide uses the app's own SwipeSettings instead.
     */
    public static void start(Application app) {
        start(app, null, null, null);
    }

    /**
     * As start(app), with a theme catalogue from the cloud config: display and fallback orders of
     * theme ids and one JSON object per theme (null for the built-in themes).
     */
    public static void start(Application app, String display, String fell, String[] confs) {
        answers.clear();
        calls.clear();
        com.cmcm.swiper.AppContextHolder.appContext = app;
        com.alterel.bitloader.AppContext.getInstance().context = app;
        final ThemeManager themes = new ThemeManager(true, display, fell, confs);
        try {
            // ThemeManager keeps the catalogue it got first; each test starts with its own.
            java.lang.reflect.Field instance = ThemeManager.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        SwipeHelper.getInstance().swipeApi = (SwipeApi) Proxy.newProxyInstance(PanelHost.class.getClassLoader(),
                new Class[]{SwipeApi.class}, (proxy, method, args) -> {
                    calls.put(method.getName(), args);
                    if (answers.containsKey(method.getName())) return answers.get(method.getName());
                    Class<?> r = method.getReturnType();
                    if (r == ThemeManager.class) return themes;
                    if (r == boolean.class) return false;
                    if (r == int.class) return 0;
                    if (r == long.class) return 0L;
                    return null;
                });
    }

    /**
     * The app's own side instead of the stand-in: SwipeApplication installs SwipeSettings as the
     * SwipeApi. The theme catalogue is the given one, or (null) the one the settings build.
     */
    public static void appSide(ThemeManager themes) {
        answers.clear();
        calls.clear();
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
