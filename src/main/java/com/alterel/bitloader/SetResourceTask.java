/*
 * Main-thread step that sets the error image resource on a view, posted by ImageLoadTask when
 * loading fails or the view's tag no longer matches.
 */
package com.alterel.bitloader;

import android.widget.ImageView;

final class SetResourceTask implements Runnable {
	final ImageLoadTask task;
	final ImageView view;
	final int resId;

	SetResourceTask(ImageLoadTask task, ImageView view, int resId) {
		this.task = task;
		this.view = view;
		this.resId = resId;
	}

	@Override
	public final void run() {
		new StringBuilder("Succeed SetResouce:").append(this.view.hashCode())
				.append(":resId:").append(this.resId);
		// The same guard and tag rule as SetBitmapTask applies, and a cancelled task also leaves
		// the view untouched.
		if (((this.task.guard == null) || ((this.task.view.getTag() != null) && (this.task.viewTag == Integer
				.parseInt(this.task.view.getTag().toString())))) && (!this.task.cancelled.get())) {
			this.view.setImageResource(this.resId);
		}
	}
}
