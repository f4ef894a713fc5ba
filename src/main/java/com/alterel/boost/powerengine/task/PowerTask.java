package com.alterel.boost.powerengine.task;

import android.content.Context;

/**
 * Base class of a task run by a {@link TaskWorker}.
 */
public abstract class PowerTask<T extends PowerConfigBase>
{
    public Context context;
    /**
     * Its useCache field decides whether TaskWorker consults the cache before running this task.
     */
    public T owner;

    public PowerTask(Context ctx, T base)
    {
        this.context = ctx;
        this.owner = base;
    }

    /**
     * Id under which results of this task are cached.
     */
    public abstract int getId();

    /**
     * Runs the task.
     * @param callback handler for events reported by this task.
     */
    public abstract void execute(TaskListener callback);
}
