/*
 * Process-wide holder for an Android Context, created lazily on first request.
 */
package com.alterel.bitloader;

import android.content.Context;

public final class AppContext {
	private static AppContext instance;
	/**
	 * Must be assigned before the first BitmapLoader.getInstance(), whose constructor reads it and
	 * decodes the default icon through it.
	 */
	public Context context;

	private AppContext() {
	}

	public static synchronized AppContext getInstance() {
		if (instance == null) {
			instance = new AppContext();
		}
		return instance;
	}
}
