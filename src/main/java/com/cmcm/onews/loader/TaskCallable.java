/*
 * Callable run on the worker thread. It marks the task as invoked, lowers the thread priority,
 * runs doInBackground with params, and passes the task and that result to AsyncTaskEx.access$400.
 */
package com.cmcm.onews.loader;

import android.os.Process;

final class TaskCallable extends AsyncWorker {
    final AsyncTaskEx task;

    TaskCallable(AsyncTaskEx task) {
        super((byte) 0);
        this.task = task;
    }

    @Override
    public final Object call() {
        // The flag is set before doInBackground runs, so it is true even if that call throws.
        this.task.taskInvoked.set(true);
        // background thread priority
        Process.setThreadPriority(10);
        return AsyncTaskEx.access$400(this.task, this.task.doInBackground(this.params));
    }
}
