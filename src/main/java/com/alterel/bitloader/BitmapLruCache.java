/*
 * LRU store whose limit is counted in bytes of bitmap pixels rather than in entries, used inside
 * BitmapMemoryCache.
 */
package com.alterel.bitloader;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapLruCache extends LruCache {
	final BitmapMemoryCache owner;

	BitmapLruCache(BitmapMemoryCache memCache, int limit) {
		super(limit);
		this.owner = memCache;
	}

	// Entry size in bytes
	@Override
	protected final int sizeOf(Object key, Object value) {
		Bitmap bitmap = (Bitmap) value;
		// A 100x100 ARGB_8888 bitmap has 400 bytes per row, so it counts as 40,000 bytes against
		// the limit.
		return (value != null) ? bitmap.getRowBytes() * bitmap.getHeight() : 0;
	}
}
