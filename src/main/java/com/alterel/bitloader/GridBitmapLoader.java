package com.alterel.bitloader;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * The photo-grid request of a PHOTO_GALLARY task: up to four image paths composed into one square
 * of size pixels, with spacing and cellSize worked out by the task.
 */
public final class GridBitmapLoader {
	String[] paths;
	int size;
	float spacing;
	float cellSize;

	/**
	 * The largest centred square of the bitmap, so that each image fills its square cell.
	 */
	static Rect getSourceRect(Bitmap bitmap) {
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int side = Math.min(w, h);
		int left = (w - side) / 2;
		int top = (h - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}

	/**
	 * Path schemes other than plain files: "video://<path>" asks for a video's thumbnail.
	 */
	enum OtherScheme {
		VIDEO("video"), UNKNOWN("");

		private final String prefix;

		OtherScheme(String scheme) {
			this.prefix = scheme + "://";
		}

		static OtherScheme ofUri(String uri) {
			if (uri != null && uri.startsWith(VIDEO.prefix)) {
				return VIDEO;
			}
			return UNKNOWN;
		}

		String crop(String uri) {
			return uri.substring(prefix.length());
		}
	}
}
