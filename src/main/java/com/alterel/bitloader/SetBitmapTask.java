/*
 * Main-thread step that puts a decoded bitmap into its view, posted by ImageLoadTask once loading
 * succeeds.
 */
package com.alterel.bitloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

final class SetBitmapTask implements Runnable {
	final ImageLoadTask task;
	final ImageView view;
	final Bitmap bitmap;

	SetBitmapTask(ImageLoadTask task, ImageView view, Bitmap bitmap) {
		this.task = task;
		this.view = view;
		this.bitmap = bitmap;
	}

	@Override
	public final void run() {
		new StringBuilder("Succeed SetBitmap:").append(this.view.hashCode())
				.append(":bitmap:").append(this.bitmap.hashCode());
		// With no guard the bitmap is always shown; with a guard it is shown only if the view's
		// tag, read as an int, still equals the task's viewTag.
		if ((this.task.guard == null)
				|| ((this.task.view.getTag() != null) && (this.task.viewTag == Integer
						.parseInt(this.task.view.getTag().toString())))) {
			// The bitmap may have been recycled between posting and running, for example by cache
			// removal, so the default icon is shown instead.
			if (this.bitmap.isRecycled())
				this.view.setImageBitmap(BitmapLoader.getInstance()
						.getDefaultIcon());
			else
				this.view.setImageBitmap(this.bitmap);
		}
	}
}
