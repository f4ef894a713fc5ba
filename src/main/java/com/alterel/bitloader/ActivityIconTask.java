package com.alterel.bitloader;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads an activity's icon off the UI thread, caches it under key and shows it in the view.
 */
final class ActivityIconTask implements Runnable {
	final ImageView view;
	final BitmapLoader loader;
	final ActivityInfo activityInfo;
	final String key;

	ActivityIconTask(ImageView view, BitmapLoader loader, ActivityInfo activityInfo, String key) {
		this.view = view;
		this.loader = loader;
		this.activityInfo = activityInfo;
		this.key = key;
	}

	@Override
	public void run() {
		Bitmap bitmap;
		try {
			bitmap = toBitmap(this.activityInfo.loadIcon(this.loader.context.getPackageManager()));
			this.loader.cacheBitmap(this.key, bitmap);
		} catch (Exception e) {
			bitmap = this.loader.getDefaultIcon();
		}
		final Bitmap shown = bitmap;
		ImageLoadTask.mainHandler.post(new Runnable() {
			@Override
			public void run() {
				view.setImageBitmap(shown);
			}
		});
	}

	/**
	 * Icons that are not bitmaps (adaptive or vector icons) are drawn into one at their own size.
	 */
	static Bitmap toBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		int w = Math.max(1, drawable.getIntrinsicWidth());
		int h = Math.max(1, drawable.getIntrinsicHeight());
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
