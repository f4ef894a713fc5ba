/*
 * Gives one shared SharedPreferences file for UI settings, named after the app's package with
 * "_ui_preferences" added and opened in private mode.
 */
package com.cmcm.allapps.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.cmcm.iswipe.SwipeApplication;

/**
 * 
 * Ui Preferences
 */

public final class UiPreferences {
	private static UiPreferences instance = null;
	private String prefsName = null;
	public SharedPreferences prefs = null;

	/**
	 * The file is opened on SwipeApplication's attached base context; the context passed in only
	 * supplies the package name.
	 */
	private UiPreferences(Context context) {
		prefsName = new String(context.getPackageName() + "_ui_preferences");// 名称後加_ui_preferences
		prefs = SwipeApplication.getAttachedBaseContext().getSharedPreferences(
				prefsName, Context.MODE_PRIVATE);
	}

	/**
	 * The instance is built on the first call, so a context given on any later call is ignored.
	 */
	public static UiPreferences getInstance(Context context) {
		if (instance == null)
			instance = new UiPreferences(context.getApplicationContext());

		return instance;
	}
	
	
}
