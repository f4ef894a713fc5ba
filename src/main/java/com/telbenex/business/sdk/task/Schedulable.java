package com.telbenex.business.sdk.task;

public interface Schedulable {

    /**
     * pause the task.
     */
    public void pause();

    /**
     * resume the task.
     */
    public void resume();

    /**
     * start the task.
     */
    public void start();

    /**
     * refresh the task.
     */
    public void refresh();
}
