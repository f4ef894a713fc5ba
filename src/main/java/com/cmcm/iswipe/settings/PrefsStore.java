/*
 * Wraps one SharedPreferences file, created once through PrefsStoreHolder. getInstance stores the
 * application context in a static field before touching the holder, whose first load reads that
 * field, so only the first call's context names the file; the file itself is opened from the
 * application's attached base context. Each put method opens an editor, sets one value and hands
 * it to EditorHelper.save.
 */
package com.cmcm.iswipe.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.iswipe.SwipeApplication;
import com.alterel.swipe.EditorHelper;

/**
 * SharedPreference wrapper for access to settings
 *
 */
public final class PrefsStore {

	/**
	 * Overwritten on every getInstance call, but read only when PrefsStoreHolder is first
	 * initialised.
	 */
	static Context appContext = null;
	private String prefsName = null;
	public SharedPreferences prefs = null;

    /**
     * The byte argument only gives PrefsStoreHolder a package-visible constructor distinct from
     * the private one.
     */
    PrefsStore(Context context, byte unused) {
    	this(context);
    }

    private PrefsStore(Context context) {
    	super();
    	// The file name is the package name followed by "_preferences".
    	prefsName = new String(context.getPackageName() + "_preferences");
    	prefs = SwipeApplication.getAttachedBaseContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Singleton implementation for delayed initialization.
     *
     * @return instance
     */
    public static PrefsStore getInstance(Context context) {
    	// Must come before the holder is touched, because the holder's static initializer reads
    	// appContext.
    	appContext = context.getApplicationContext();
    	return PrefsStoreHolder.instance;
    }

    public final int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

	public final long getLong(String key, long defValue) {
		return prefs.getLong(key, defValue);
	}

	public final boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public final void putBoolean(String key, boolean value) {
    	SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        EditorHelper.save(editor);
    }

	public final void putLong(String key, long value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		EditorHelper.save(editor);
	}

    public final void putString(String key, String value) {
    	SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        EditorHelper.save(editor);
    }

	public final void putInt(String key, int value) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(key, value);
		EditorHelper.save(editor);
	}
}
