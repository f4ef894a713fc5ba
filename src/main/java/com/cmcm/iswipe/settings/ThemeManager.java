/*
 * Singleton that decides which remote themes to download. applyTheme walks the swiper theme list
 * and picks themes whose mcc string contains the SIM's country code; for each,
 * downloadThemeIfChanged compares the theme's URL with the one DownloadCallback last stored for
 * that id and posts a ThemeDownloadTask to the background thread when they differ. loadTheme reads
 * the current theme config from SwipeSettings and applies it.
 */
package com.cmcm.iswipe.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alterel.base.util.telephony.SimInfo;
import com.alterel.base.util.concurrent.BackgroundThread;
import com.cmcm.iswipe.SwipeApplication;

/**
 * ThemeManager downloads the custom themes offered for the current SIM country.
 *
 */
public class ThemeManager {
	public static final String TAG = ThemeManager.class.getSimpleName();

	private static volatile ThemeManager instance = null;
	private com.cmcm.swiper.theme.ThemeManager theme;

	private ThemeManager() {}

	public static ThemeManager getInstance() {
		if (instance == null) {
			synchronized (ThemeManager.class) {
				if (instance == null) {
					instance = new ThemeManager();
				}
			}
		}
		return instance;
	}

	/**
	 * Synchronized so reading the stored URL and posting the task happen as one step per caller;
	 * an empty URL does nothing. Example: stored "" and new "u" differ, so a download is queued;
	 * once unzipped, "u" is stored and a later call with "u" is skipped.
	 */
	private synchronized void downloadThemeIfChanged(final String themeDir,
			final int themeId, final String downloadUrl) {
		if (!TextUtils.isEmpty(downloadUrl)) {
			String key = "custom_theme" + themeId;
			SharedPreferences prefs = SwipeApplication.getAttachedBaseContext().getSharedPreferences(key, Context.MODE_PRIVATE);
			String oldDownloadUrl = prefs.getString("download_url", "");
			if (!oldDownloadUrl.equals(downloadUrl)) {
				BackgroundThread.post(new ThemeDownloadTask(this, themeDir, themeId, downloadUrl));
			}
		}
	}

	public final void applyTheme(final com.cmcm.swiper.theme.ThemeManager currentTheme) {
		if (null != currentTheme && com.cmcm.swiper.theme.ThemeManager.getThemes() != null) {
			for (int i = 0; i < com.cmcm.swiper.theme.ThemeManager.getThemes().length; ++i) {
				com.cmcm.swiper.theme.Theme theme = com.cmcm.swiper.theme.ThemeManager.getThemes()[i];
				// A null code becomes the literal "null", so only a theme whose mcc string
				// contains "null" matches it.
				String mcc = SimInfo.getMcc(SwipeApplication.getAttachedBaseContext());
				if (mcc == null) {
					mcc = "null";
				}
				// A substring test: theme mcc "111,222" matches code "222", and also "22".
				if (theme != null && theme.mcc != null && theme.mcc.contains(mcc)) {
					// Passes the current theme's directory, not the matched theme's, along with
					// the matched theme's id and URL.
					downloadThemeIfChanged(currentTheme.themeDir, theme.id, theme.downloadUrl);
				}
			}
		}
	}

	public final void loadTheme() {
		SwipeSettings swipeSettings = SwipeSettings.getInstance(SwipeApplication.getAttachedBaseContext());
		// Kept in the theme field as well as applied.
		this.theme = swipeSettings.getThemeConfig();
		applyTheme(theme);
	}

}
