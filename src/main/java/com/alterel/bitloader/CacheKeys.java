/*
 * Builds cache keys by adding a thumbnail size to a name.
 */
package com.alterel.bitloader;

public final class CacheKeys {
	public static String buildCacheKey(String name, ThumbnailSize size) {
		StringBuilder builder = new StringBuilder(name);
		// Height comes before width, so "pkg" with 40x40 gives "pkg_40x40".
		builder.append("_").append(size.height).append("x").append(size.width);
		return builder.toString();
	}
}
