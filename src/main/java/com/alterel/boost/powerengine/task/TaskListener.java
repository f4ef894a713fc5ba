package com.alterel.boost.powerengine.task;

/**
 * TaskListenerAdapter maps onStart, onResult and onError to the group callback's onFinish,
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
     * Called whenever an error occurs during execution
     */
    void onError(Object data);
}
