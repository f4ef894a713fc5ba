/*
 * Drawable that paints a decoded resource bitmap at the canvas origin. When mirrored is set, it
 * flips the bitmap horizontally about its centre. setMirrored invalidates, so the change shows on
 * the next draw.
 */
package com.cmcm.swiper.theme.flip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class MirroredBitmapDrawable extends Drawable {
	private boolean mirrored = false;
	Bitmap bitmap; // variable to hold bitmap
	private int mode;

	public MirroredBitmapDrawable(Context context, int resId, int mode) {
		// If decoding yields null, draw paints nothing and both intrinsic sizes fall back to 100.
		bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		this.mode = mode;
		invalidateSelf();
	}

	public final void setMirrored(boolean mirrored) {
		this.mirrored = mirrored;
		invalidateSelf();
	}

	@Override
	public final void draw(Canvas canvas) {
		if (null != this.bitmap && !bitmap.isRecycled()) {
			if (mirrored) {
				// The canvas is saved before the flip and restored after the draw, so the
				// mirroring does not affect later drawing on the same canvas.
				canvas.save();
				// The pivot is half the width using integer division. For a 200 px bitmap, the
				// pivot is x 100, so a pixel at x 0 lands at x 200.
				canvas.scale(-1.0f, 1.0f, bitmap.getWidth() / 2,
						bitmap.getHeight() / 2);
			}
			canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
			if (mirrored) {
				canvas.restore();
			}
		}
	}

	@Override
	public final void setAlpha(int alpha) {

	}

	@Override
	public final void setColorFilter(ColorFilter cf) {

	}

	@Override
	public final int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public final int getIntrinsicWidth() {
		return bitmap != null ? bitmap.getWidth() : 100;
	}

	@Override
	public final int getIntrinsicHeight() {
		return bitmap != null ? bitmap.getHeight() : 100;
	}
}
