/*
 * Memory bitmap cache that can refuse single stores. A URL found in skipKeys is removed from the
 * set and its bitmap is not cached, so each entry skips only one put.
 */
package com.cmcm.onews.bitmapcache;

import android.graphics.Bitmap;

import java.util.HashSet;

final class RemovableBitmapCache extends BitmapLruCache {
	HashSet<String> skipKeys = new HashSet<String>();
	final ImageLoaderManager cache;

	public RemovableBitmapCache(ImageLoaderManager mgr, int maxSize) {
		super(maxSize);
		cache = mgr;
	}

	@Override
	public final void putBitmap(String key, Bitmap value) {
		if (skipKeys.remove(key)) {
			return;
		} else {
			super.putBitmap(key, value);
		}
	}
}
