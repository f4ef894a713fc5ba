/*
 * Thread-safe bitmap cache that delegates to a byte-limited LRU cache and recycles bitmaps when
 * they are removed or cleared. The untyped interface methods cast keys to String and values to
 * Bitmap and pass them to synchronized helpers. Recycled bitmaps are reported as absent.
 */
package com.alterel.bitloader;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import java.util.Set;

public class BitmapMemoryCache implements BitmapCache {
	public static final String TAG = BitmapMemoryCache.class.getSimpleName();
	private LruCache<String, Bitmap> cache;

	/**
	 * Removing a key also recycles its bitmap, so no view may still be showing it.
	 */
	@Override
	public final void remove(Object key) {
		recycleBitmap((String) key);
	}

	@Override
	public final boolean put(Object key, Object value) {
		return putBitmap((String) key, (Bitmap) value);
	}

	@Override
	public final Object get(Object name) {
		return getBitmap((String) name);
	}

	public BitmapMemoryCache(int limit) {
		this.cache = new BitmapLruCache(this, limit);
	}

	private synchronized boolean putBitmap(String key, Bitmap bitmap) {
		// When the total size goes over the limit, the LRU cache evicts its least recently used
		// entries.
		this.cache.put(key, bitmap);
		return true;
	}

	private synchronized Bitmap getBitmap(String key) {
		Bitmap bitmap = this.cache.get(key);
		// A recycled bitmap counts as a miss but stays in the cache until it is removed or
		// evicted.
		if ((bitmap == null) || (bitmap.isRecycled()))
			return null;
		return bitmap;
	}

	private synchronized void recycleBitmap(String key) {
		Bitmap bitmap = this.cache.remove(key);
		if ((bitmap != null) && (!bitmap.isRecycled()))
			bitmap.recycle();
	}

	@Override
	public final void clear() {
		// The loop runs over a snapshot, so it is not disturbed by the cache changing.
		Set<String> keySet = this.cache.snapshot().keySet();
		for (String key : keySet) {
			Bitmap b = getBitmap(key);
			if ((b != null) && (!b.isRecycled()))
				b.recycle();
		}
		// A limit of -1 is below any size, so every entry is evicted.
		this.cache.trimToSize(-1);
	}

	@Override
	public String toString() {
		if (this.cache != null) {
			return this.cache.toString();
		}
		return "Cache is empty";
	}
}
