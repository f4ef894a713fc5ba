/*
 * Holds the single fixed 40x40 thumbnail size that CacheKeys adds to every built key.
 */
package com.alterel.bitloader;

public final class ThumbnailSize {
	private static ThumbnailSize instance = new ThumbnailSize();
	int width = 40;
	int height = 40;

	private ThumbnailSize() {
	}

	public static ThumbnailSize getInstance() {
		return instance;
	}
}
