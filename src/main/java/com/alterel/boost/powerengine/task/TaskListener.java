package com.alterel.boost.powerengine.task;

/**
 * TaskListenerAdapter maps onStart, onResult and onComplete to the group callback's onStart,
 * onSuccess and onComplete.
 */
public interface TaskListener
{
    /**
     * Called before event processing starts
     */
    void onStart();

    /**
     * Called whenever data is available for processing
     * @param data The data to process immediately
     */
    void onUpdate(Object data);

    /**
     * Called whenever task execution completes successfully
     */
    void onResult(Object data);

    /**
     * Called last when the task is done, after onResult or on its own with null
     */
    void onComplete(Object data);
}
