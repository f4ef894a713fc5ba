package com.alterel.boost.powerengine.task;

/**
 * Handles interaction between a task and its manager; specifically for
 * reporting of data from the task to the manager.
 *
 */
final class TaskListenerAdapter implements TaskListener
{
    final TaskWorker worker;

    final PowerTask task;

    TaskListenerAdapter(TaskWorker taskWorker, PowerTask taskBase)
    {
        worker = taskWorker;
        task = taskBase;
    }

    /**
     * The start of a task is reported to the group callback as onStart.
     */
    @Override
    public final void onStart()
    {
        worker.group.callback.onStart();
    }

    @Override
    public final void onUpdate(Object data)
    {
        // registered callbacks are walked but not notified of updates
        synchronized (worker.group.environment.callbacks)
        {
            for (Object listener : worker.group.environment.callbacks)
            {
            }
        }
    }

    /**
     * Results and errors go only to the group's own callback. Callbacks registered in the
     * environment are not told.
     */
    @Override
    public final void onResult(Object data)
    {
        worker.group.callback.onSuccess(data);
    }

    @Override
    public final void onComplete(Object data)
    {
        worker.group.callback.onComplete(data);
    }
}
