/*
 * Pool-side body of an AsyncTaskEx: it marks the task invoked, lowers the thread to background
 * priority, runs doInBackground and posts the result.
 */
package com.cmcm.allapps.task;

import android.os.Process;

final class WorkerCallable extends TaskWorker {

	final AsyncTaskEx task;

	WorkerCallable(AsyncTaskEx task) {
		this.task = task;
	}

	@Override
	public final Object call() {
		this.task.taskInvoked.set(true);
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		return this.task.postResult( this.task.doInBackground(params) );
	}
}
