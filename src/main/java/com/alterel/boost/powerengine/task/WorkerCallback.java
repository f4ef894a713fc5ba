/*
 * Forwards a waited-on result to the group callback at most once, as onSuccess followed by
 * onComplete.
 */
package com.alterel.boost.powerengine.task;

import com.alterel.boost.powerengine.cache.ResultCallback;

final class WorkerCallback implements ResultCallback
{
    final TaskWorker worker;
    final PowerTask task;

    private boolean done;
    private Object lock;

    WorkerCallback(TaskWorker worker, PowerTask task)
    {
        this.worker = worker;
        this.task = task;

        done = false;
        lock = new Object();
    }

    @Override
    public final void onComplete(Object object)
    {
        // The done check and set share one lock, so concurrent calls deliver only once; delivery
        // itself runs outside the lock.
        synchronized (lock)
        {
            if (done)
                return;

            done = true;
        }

        worker.group.callback.onSuccess(object);
        worker.group.callback.onComplete(object);
    }
}
