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
    protected final boolean getBoolean(String key, String key_sub, boolean defValue) {
        return prefs.getBoolean(key + "_" + key_sub, defValue);
    }

    @Override
    protected final void putBoolean2(String key, String key_sub, boolean value) {
        prefs.edit().putBoolean(key + "_" + key_sub, value).commit();
    }

    @Override
    protected final int getInt(String key, String key_sub, int defValue) {
        return prefs.getInt(key + "_" + key_sub, defValue);
    }

    @Override
    protected final void putInt2(String key, String key_sub, int value) {
        prefs.edit().putInt(key + "_" + key_sub, value).commit();
    }

    @Override
    protected final String getString(String key, String key_sub, String defValue) {
        return prefs.getString(key + "_" + key_sub, defValue);
    }

    @Override
    protected final void putString2(String key, String key_sub, String value) {
        prefs.edit().putString(key + "_" + key_sub, value).commit();
    }

    @Override
    protected final long getLong(String key, String key_sub, long defValue) {
        return prefs.getLong(key + "_" + key_sub, defValue);
    }

    @Override
    protected final void putLong2(String key, String key_sub, long value) {
        prefs.edit().putLong(key + "_" + key_sub, value).commit();
    }
}
