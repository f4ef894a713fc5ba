/*
 * A minimal AsyncTask-style base class. execute runs onPreExecute on the calling thread, then
 * submits a FutureTask that wraps a WorkerCallable to defaultExecutor. The worker calls
 * doInBackground on a pool thread and hands the result to postResult, which queues it to a handler
 * on the main looper; publishProgress queues progress the same way. MainThreadHandler then calls
 * onProgressUpdate or onPostExecute and marks the task FINISHED.
 */
package com.cmcm.allapps.task;

import android.os.Looper;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTaskEx<Params, Progress, Result> {

	private static final ThreadFactory   threadFactory = new TaskThreadFactory();
	private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>(10);
	/**
	 * Each pool keeps 3 core threads; with all 3 busy, new tasks wait in the shared 10-slot queue,
	 * and once it is full extra threads up to 128 start, idling out after 1 second. Past that,
	 * these pools throw RejectedExecutionException, while discardPoolExecutor drops the task
	 * silently.
	 */
	public static final Executor smallPoolExecutor  = new ThreadPoolExecutor(3, 128, 1, TimeUnit.SECONDS, workQueue, threadFactory);
	public static final Executor mediumPoolExecutor = new ThreadPoolExecutor(3, 128, 1, TimeUnit.SECONDS, workQueue, threadFactory);
	public static final Executor largePoolExecutor  = new ThreadPoolExecutor(3, 128, 1, TimeUnit.SECONDS, workQueue, threadFactory);
	public static final Executor discardPoolExecutor  = new ThreadPoolExecutor(3, 128, 1, TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.DiscardPolicy());
	
	private static final MainThreadHandler mainHandler = new MainThreadHandler(Looper.getMainLooper());
	
	/**
	 * Volatile, so a pool swapped in by one thread is seen by the next execute on any thread.
	 */
	public static volatile Executor defaultExecutor = smallPoolExecutor;

	public enum Status {
		PENDING,
		RUNNING,
		FINISHED,
	}
	public volatile Status status = Status.PENDING; // 当前状态

	/**
	 * Set by WorkerCallable when the background call begins; postResultIfNotInvoked posts only for
	 * a task whose worker never started.
	 */
	final AtomicBoolean taskInvoked = new AtomicBoolean();

	public AsyncTaskEx() {
		this.worker = new WorkerCallable(this);
		this.future = new WorkerFuture(this, this.worker);
	}

	public final TaskWorker<Params, Result> worker;
	public final FutureTask<Result> future;
	
	@SuppressWarnings("unchecked")
	Result postResult(Result result) {
		// Returns the result unchanged so WorkerCallable can also return it as the future's value.
		mainHandler.obtainMessage(MainThreadHandler.TASK_POST_RESULT, new TaskMessage<Result>(this, result)).sendToTarget();
		return result;
	}

	// 任务未执行过时才投递结果
	void postResultIfNotInvoked(Result result) {
		if (!this.taskInvoked.get()) {
			postResult(result);
		}
	}

	/**
	 * Runs the task once on the default executor: onPreExecute here, doInBackground on a pool
	 * thread, onPostExecute on the main thread. A second call throws, as AppCategoryShortcutActivity
	 * checks by hand.
	 */
	public final AsyncTaskEx<Params, Progress, Result> execute(Params... params) {
		if (this.status != Status.PENDING) {
			throw new IllegalStateException(this.status == Status.RUNNING
					? "Cannot execute task: the task is already running."
					: "Cannot execute task: the task has already been executed (a task can be executed only once)");
		}
		// RUNNING is set before onPreExecute, so an execute call made from inside onPreExecute
		// also throws.
		this.status = Status.RUNNING;
		onPreExecute();
		// Must be stored before submission, since the pool thread reads worker.params in call.
		this.worker.params = params;
		defaultExecutor.execute(this.future);
		return this;
	}

	protected void onPreExecute() {
	}

	// backgroud thread
	protected abstract Result doInBackground(Params... pramms) ;

	@SuppressWarnings("unchecked")
	protected final void publishProgress(Progress... values) {
		// Progress published after cancellation is dropped here, but a message that is already
		// queued is still delivered.
		if (!this.future.isCancelled()) {
			mainHandler.obtainMessage(MainThreadHandler.TASK_PROGRESS_UPDATE, new TaskMessage<Progress>(this, values)).sendToTarget();
		}
	}
	
	public void onProgressUpdate(Progress... progresses) {
		
	}
	
	public void onPostExecute(Result result) {
		
	}
}
