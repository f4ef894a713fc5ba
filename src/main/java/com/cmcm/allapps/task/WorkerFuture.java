package com.cmcm.allapps.task;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * The future the executor runs. When it ends without its worker having started, as on an early
 * cancel, it still posts a result so the task reaches FINISHED.
 */
final class WorkerFuture<Result> extends FutureTask<Result> {
	final AsyncTaskEx task;

	WorkerFuture(AsyncTaskEx task, TaskWorker<?, Result> worker) {
		super(worker);
		this.task = task;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void done() {
		try {
			task.postResultIfNotInvoked(get());
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (ExecutionException e) {
			throw new RuntimeException("An error occurred while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			task.postResultIfNotInvoked(null);
		}
	}
}
