/*
 * Lazily created singleton that exposes a SharedPreferences file named after the package; for
 * package com.x.app the file is com.x.app_swipe_preferences. The file is opened through
 * AppContextHolder's context rather than the one passed in. getInstance uses double-checked
 * locking on a volatile field, so the first caller's context decides the file name.
 */
package com.alterel.swipe;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.swiper.AppContextHolder;

public class SwipePrefs {

    private static volatile SwipePrefs instance = null;
    private String packagePrefsName = null;
    public SharedPreferences prefs = null;

    private SwipePrefs(final Context context) {
        String packageName = context.getPackageName();
        packagePrefsName = new String(packageName + "_" + "swipe_preferences");
        AppContextHolder.getInstance();
        prefs = AppContextHolder.getContext().getSharedPreferences(packagePrefsName, Context.MODE_PRIVATE);
    }

    public static SwipePrefs getInstance(Context context) {
        if (instance == null) {
            synchronized (SwipePrefs.class) {
                if (instance == null) {
                    instance = new SwipePrefs(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
