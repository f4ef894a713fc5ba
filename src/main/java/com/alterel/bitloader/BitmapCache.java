package com.alterel.bitloader;

/**
 * A cache of bitmaps by key.
 */
public interface BitmapCache<K, V> {
	V get(K key);

	boolean put(K key, V value);

	void remove(K key);

	void clear();
}
