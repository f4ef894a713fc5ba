package com.cmcm.iswipe.settings;

import android.content.SharedPreferences;

import java.lang.reflect.Field;

import org.robolectric.RuntimeEnvironment;

/**
 * The app's two settings stores are singletons of the process, and the tests of a run share one:
 * a test that changes settings empties them after it, so the next test's app start begins as a
 * fresh install does.
 */
public final class StoredSettings {

    private StoredSettings() {
    }

    public static void clear() throws Exception {
        Field prefs = SwipeSettings.class.getDeclaredField("mPrefs");
        prefs.setAccessible(true);
        ((SharedPreferences) prefs.get(SwipeSettings.getInstance(RuntimeEnvironment.getApplication()))).edit().clear().commit();
        PrefsStore.getInstance(RuntimeEnvironment.getApplication()).prefs.edit().clear().commit();
    }
}
