/*
 * Runnable that loadImage submits to the executor; it runs its ImageLoadTask directly on the
 * worker thread and also keeps a reference to the loader.
 */
package com.alterel.bitloader;

final class ImageTaskWrapper implements Runnable {
	final BitmapLoader loader;
	final ImageLoadTask task;

	ImageTaskWrapper(BitmapLoader loader, ImageLoadTask task) {
		this.loader = loader;
		this.task = task;
	}

	@Override
	public final void run() {
		this.task.run();
	}
}
