package com.alterel.boost.powerengine.task;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide state shared by the task groups: the callbacks of groups waiting for a task that
 * another group is running.
 */
public final class TaskEnvironment {
    private static final TaskEnvironment instance = new TaskEnvironment();

    public final List<TaskCallback> callbacks = new ArrayList<TaskCallback>();

    public static TaskEnvironment getInstance() {
        return instance;
    }
}
