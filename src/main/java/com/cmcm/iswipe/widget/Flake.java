/*
 * A falling sprite with random size, position, speed, rotation and spin. It draws from a
 * statically cached scaled bitmap, and clearCache recycles those bitmaps.
 */
package com.cmcm.iswipe.widget;

import android.graphics.Bitmap;

import com.alterel.curlfloat.util.display.DensityUtil;
import com.cmcm.iswipe.SwipeApplication;

import java.util.HashMap;

public final class Flake {
	static HashMap<Integer, Bitmap> bitmapCache = new HashMap<Integer, Bitmap>();
	public static void clearCache() {
		for (Bitmap b: bitmapCache.values()) {
			b.recycle();
		}
		bitmapCache.clear();
	}
	
	float x;
	float y;
	int width;
	int height;
	float rotation;
	float fallSpeed;
	float spin;

	Bitmap bitmap;
	boolean visible;

	public static Flake create(float viewWidth, Bitmap bitmap) {
		Flake f = new Flake();
		// Width is 5px plus up to 25dp. At density 2, a random 0.5 gives 5 + 0.5 * 50 = 30px.
		f.width = 5 + (int) ((float) Math.random() * DensityUtil.dpToPx(SwipeApplication.getAttachedBaseContext().getApplicationContext(), 25));
		// Height keeps the source's aspect ratio: a 100x200 source at width 30 gives height 60.
		f.height = (int) (bitmap.getHeight() / (float) bitmap.getWidth() * f.width);
		f.x = (float) Math.random() * (viewWidth - f.width);
		// Starts one to two heights above the top edge, so it enters from off-screen.
		f.y = 0 - (f.height + (float) Math.random() * f.height);
		// Speed is 50 to 200 px per second. Rotation starts within ±90 degrees, and spin is up to
		// ±45 degrees per second.
		f.fallSpeed = 50 + (float) Math.random() * 150;
		f.rotation = (float) Math.random() * 180 - 90;
		f.spin = (float) Math.random() * 90 - 45;
		// scaled bitmaps are shared between flakes of the same width
		f.bitmap = bitmapCache.get(f.width);
		if (f.bitmap == null) {
			f.bitmap = Bitmap.createScaledBitmap(bitmap, f.width, f.height, true);
			bitmapCache.put(f.width, f.bitmap);
		}
		return f;
	}
}
