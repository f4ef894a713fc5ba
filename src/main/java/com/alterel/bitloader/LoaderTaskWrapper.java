/*
 * Runnable that displayAppIcon submits to the executor; it runs the given task directly on the
 * worker thread and also keeps a reference to the loader.
 */
package com.alterel.bitloader;

final class LoaderTaskWrapper implements Runnable {
	final BitmapLoader loader;
	final Runnable task;

	LoaderTaskWrapper(BitmapLoader loader, Runnable runnable) {
		this.loader = loader;
		this.task = runnable;
	}

	@Override
	public final void run() {
		this.task.run();
	}
}
