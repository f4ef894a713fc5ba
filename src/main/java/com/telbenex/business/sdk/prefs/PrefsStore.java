/*
 * Stores typed SearchPrefs values in one private SharedPreferences file, "cm_business_sdk_pref",
 * which the constructor opens once. Each read and write joins its two key parts with an
 * underscore, so ("default", "key_last_request_games_time") becomes
 * "default_key_last_request_games_time". Because of this, ("a_b", "c") and ("a", "b_c") both land
 * on the entry "a_b_c".
 */
package com.telbenex.business.sdk.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.telbenex.business.sdk.SearchPrefs;

public final class PrefsStore extends SearchPrefs {
    private SharedPreferences prefs;

    public PrefsStore(final Context context) {
        prefs = context.getSharedPreferences("cm_business_sdk_pref", Context.MODE_PRIVATE);
    }

    @Override
    public final boolean readBoolean(String key, String key_sub, boolean defValue) {
        return prefs.getBoolean(key + "_" + key_sub, defValue);
    }

    @Override
    public final void writeBoolean(String key, String key_sub, boolean value) {
        // commit() writes synchronously and blocks the calling thread until the value is stored.
        // Reading a key with a getter of a different type from the one it was stored with throws
        // ClassCastException.
        prefs.edit().putBoolean(key + "_" + key_sub, value).commit();
    }

    @Override
    public final int readInt(String key, String key_sub, int defValue) {
        return prefs.getInt(key + "_" + key_sub, defValue);
    }

    @Override
    public final void writeInt(String key, String key_sub, int value) {
        prefs.edit().putInt(key + "_" + key_sub, value).commit();
    }

    @Override
    public final String readString(String key, String key_sub, String defValue) {
        return prefs.getString(key + "_" + key_sub, defValue);
    }

    @Override
    public final void writeString(String key, String key_sub, String value) {
        prefs.edit().putString(key + "_" + key_sub, value).commit();
    }

    @Override
    public final long readLong(String key, String key_sub, long defValue) {
        return prefs.getLong(key + "_" + key_sub, defValue);
    }

    @Override
    public final void writeLong(String key, String key_sub, long value) {
        prefs.edit().putLong(key + "_" + key_sub, value).commit();
    }
}
