/*
 * Settings read by the BitmapLoader constructor: the worker thread count and the cache limit in
 * bytes, set once in BitmapLoader's static block.
 */
package com.alterel.bitloader;

public final class LoaderConfig {
	int threadCount;
	int cacheSize;
}
