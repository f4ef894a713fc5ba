package com.alterel.bitloader;

/**
 * Runs an ImageLoadTask on the loader's executor thread.
 */
final class ImageTaskWrapper implements Runnable {
	final BitmapLoader loader;
	final ImageLoadTask task;

	ImageTaskWrapper(BitmapLoader loader, ImageLoadTask runnable) {
		this.loader = loader;
		this.task = runnable;
	}

	@Override
	public final void run() {
		this.task.run();
	}
}
