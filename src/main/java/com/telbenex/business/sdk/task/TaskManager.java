/*
 * Singleton registry of Schedulable tasks and Pagers, each keyed by an int, that reacts to events.
 * Event 2 pauses every task when its parameter is true and resumes every task when it is false.
 * Event 3 records an enabled flag and, only on a change from false to true, refreshes tasks whose
 * pagers are empty. refreshTask refreshes a single registered task by key.
 */
package com.telbenex.business.sdk.task;

import com.telbenex.business.sdk.utils.DelayedTaskPoster;
import com.telbenex.business.sdk.utils.EventObserver;

import java.util.HashMap;
import java.util.Map;

public final class TaskManager implements EventObserver {

    private static TaskManager instance;

    public boolean paused = false;

    private boolean enabled = true;

    public Map<Integer, Pager<?>> pagers = new HashMap<Integer, Pager<?>>();

    public Map<Integer, Schedulable> tasks = new HashMap<Integer, Schedulable>();

    /**
     * Private constructor to enforce Singleton pattern.
     */
    private TaskManager() {
    }

    /**
     * Gets single instance of TaskManager.
     *
     * @return single instance of TaskManager
     */
    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }

        return instance;
    }

    /** refresh.
     */
    public final void refreshTask(final int key) {
        DelayedTaskPoster.checkThread();

        // A key that has no registered task is ignored.
        if (tasks != null && tasks.containsKey(key)) {
            tasks.get(key).refresh();
        }
    }

    @Override
    public final void onEvent(int eventId, Object params) {
        if (tasks == null) {
            return;
        }

        switch (eventId) {
            // pause or resume all tasks
            case 2:
                // params must be a Boolean here and in case 3. Any other type throws
                // ClassCastException, and null throws NullPointerException on unboxing.
                if ((Boolean) params) {
                    for (int key : tasks.keySet()) {
                        tasks.get(key).pause();
                    }
                } else {
                    for (int key : tasks.keySet()) {
                        tasks.get(key).resume();
                    }
                }
                break;

            // on becoming enabled, refresh the tasks whose pagers are empty;
            // stops at the first pager that is missing, filled or has no task
            case 3:
                boolean isEnable = (Boolean)params;
                boolean preIsEnable = enabled;
                // enabled is updated before the check below, so a second enable event in a row
                // finds preIsEnable already true and refreshes nothing.
                enabled = isEnable;
                if (enabled && !preIsEnable && tasks != null) {
                    // HashMap defines no iteration order, so which empty pagers are refreshed
                    // before the loop stops depends on how the keys hash.
                    for (int key : pagers.keySet()) {
                        if (key == 3 || key == 4) {
                            continue;
                        }
                        Pager<?> pager = pagers.get(key);
                        if (pager != null && pager.getCount() == 0) {
                            Schedulable task = tasks.get(key);
                            if (task != null) {
                                task.refresh();
                                continue;
                            }
                        }
                        return;
                    }
                }
                break;

            default:
                break;
        }
    }
}
