/*
 * Singleton wrapper over the private "flow_preferences" SharedPreferences file, opened through the
 * application context. Typed getters read values with caller-supplied defaults. Each put creates
 * an editor, sets one value and passes the editor to EditorHelper.save. Higher-level methods
 * record guide progress, and marking the notification guide done also notifies the optional
 * listener.
 */
package com.alterel.swipe;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public final class FlowPreferences {
    private static FlowPreferences instance = null;
    private SharedPreferences prefs = null;
    /**
     * Set by callers; it is invoked only from markNotificationGuideDone, after the flag has been
     * written.
     */
    public GuideCallback listener = null;
    private FlowPreferences(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(
                "flow_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized lazy creation; only the context from the first call is used.
     */
    public static synchronized FlowPreferences getInstance(final Context context) {
        if (instance == null) {
            instance = new FlowPreferences(context);
        }
        return instance;
    }

    public final String getString(final String key, final String defValue) {
        return prefs.getString(key, defValue);
    }

    public final int getInt(final String key, final int defValue) {
        return prefs.getInt(key, defValue);
    }

    public final long getLong(final String key, final long defValue) {
        return prefs.getLong(key, defValue);
    }

    public final boolean getBoolean(final String key, final boolean defValue) {
        return this.prefs.getBoolean(key, defValue);
    }

    public final void putBoolean(final String key, boolean value) {
        Editor edit = this.prefs.edit();
        edit.putBoolean(key, value);
        EditorHelper.save(edit);
    }

    public final void putInt(final String key, int value) {
        Editor edit = this.prefs.edit();
        edit.putInt(key, value);
        EditorHelper.save(edit);
    }

    /**
     * The boxed Long is unboxed when passed to Editor.putLong, so a null value throws
     * NullPointerException.
     */
    public final void putLong(final String key, Long value) {
        Editor edit = this.prefs.edit();
        edit.putLong(key, value);
        EditorHelper.save(edit);
    }

    public final void putString(final String key, String value) {
        Editor edit = this.prefs.edit();
        edit.putString(key, value);
        EditorHelper.save(edit);
    }

    public final String getSwipeToolsEditedApps() {
        // Returns ":default" when no edited list has been stored.
        return getString("SWIPE_TOOLS_EDITED_APPS", ":default");
    }

    public final String getSwipeFavouriteEditedApps() {
        // Returns ":default" when no edited list has been stored.
        return getString("SWIPE_FAVOURITE_EDITED_APPS", ":default");
    }

    public final void markNotificationGuideDone() {
        putBoolean("SWIPE_NOTIFICATION_GUIDE_DONE", true);
        if (listener != null) {
            listener.onGuideDone();
        }
    }

    public final void markGuideFanShown() {
        // Stores the current wall-clock time in milliseconds as the moment the fan guide was
        // shown.
        putLong("swipe_fan_guide_time", System.currentTimeMillis());
    }

    /**
     * A missing key reads as 0, so the first call stores 1; a stored count of 2 becomes 3.
     */
    public final void increaseGuideFanCount() {
        int guideCount = getInt("swipe_fan_guide_count", 0);
        guideCount += 1;
        putInt("swipe_fan_guide_count", guideCount);
    }

    /**
     * Only raises the count from 0 to 1; once it is 1 or more, further calls write nothing.
     */
    public final void incrementMessageGuideCount() {
        int guideCount = getInt("message_guide_count", 0);
        if (guideCount == 0) {
            guideCount += 1;
            putInt("message_guide_count", guideCount);
        }
    }
}
