package com.alterel.boost.powerengine.task;

import com.alterel.boost.powerengine.cache.CacheEntry;
import com.alterel.boost.powerengine.cache.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the group's tasks one after another on this thread, then wakes every thread waiting on
 * group.lock.
 */
public final class TaskWorker extends Thread
{
    final TaskGroup group;

    private TaskWorker(TaskGroup g)
    {
        group = g;
    }

    /**
     * The byte argument is ignored. This only delegates to the private constructor.
     */
    public TaskWorker(TaskGroup g, byte unused)
    {
        this(g);
    }

    @Override
    public final void run()
    {
        for (PowerTask task : group.tasks)
        {
            // Only tasks whose config has useCache set consult or flag the cache. All other tasks
            // always execute.
            if (task.owner.useCache)
            {
                boolean running;
                boolean cached = false;
                // Check and claim the flag as one step, so only one worker runs a given task id.
                synchronized (group.cache)
                {
                    running = group.cache.getFlag(task.getId());
                    if (!running)
                    {
                        cached = group.cache.hasValidEntry(task.getId());
                        if (!cached)
                            group.cache.setFlag(task.getId(), true);
                    }
                }
                if (running)
                {
                    /*
                     * The task is already running: notify the master callback,
                     * register for the running task's result and continue to the
                     * next task in the group.
                     */
                    group.callback.onStart();
                    synchronized (group.environment.callbacks)
                    {
                        group.environment.callbacks.add(group.callback);
                    }
                    int id = task.getId();
                    WorkerCallback wc = new WorkerCallback(this, task);
                    List<ResultCallback> waiting;
                    // One shared waiting list per id. It is created on first use under the map's
                    // lock, so concurrent workers add to the same list.
                    synchronized (group.cache.pendingCallbacks)
                    {
                        if (group.cache.pendingCallbacks.containsKey(id))
                        {
                            waiting = group.cache.pendingCallbacks.get(id);
                        }
                        else
                        {
                            waiting = new ArrayList<ResultCallback>();
                            group.cache.pendingCallbacks.put(id, waiting);
                        }
                    }
                    if (waiting != null)
                    {
                        synchronized (waiting)
                        {
                            waiting.add(wc);
                        }
                    }
                    // the task may have finished before the callback was registered
                    if (!group.cache.getFlag(id))
                    {
                        CacheEntry entry;
                        synchronized (group.cache.entries)
                        {
                            entry = group.cache.entries.get(id);
                        }
                        // entry may be null. A repeat call on wc is ignored, so a notification
                        // from here and one from the finishing task deliver the result once.
                        wc.onComplete(entry);
                    }
                    continue;
                }
                else if (cached)
                {
                    /*
                     * A valid cached result exists. Notifies the master callback of events (in sequence)
                     * and continues to the next task in the group.
                     */
                    group.callback.onStart();
                    // Each call checks the flag and validity again. Either call can return null if
                    // the entry expired or got flagged after the check above.
                    group.callback.onSuccess(group.cache.getValidEntry(task.getId()));
                    group.callback.onComplete(group.cache.getValidEntry(task.getId()));
                    continue;
                }
                else
                    group.cache.setFlag(task.getId(), true);
            }

            //At this point, the task is executed normally
            TaskListenerAdapter callback = new TaskListenerAdapter(this, task);
            // execute is called on this worker thread. Its events reach group.callback through the
            // adapter.
            task.execute(callback);
        }

        // Runs only after every task in the group has been handled, whether served from the cache
        // or executed.
        synchronized (group.lock)
        {
            group.lock.notifyAll();
        }
    }
}
