package com.alterel.boost.powerengine.task;

/**
 * TaskWorker reports a cache hit as onStart, then onSuccess and onComplete with the same data.
 */
public interface TaskCallback
{
    void onStart();

    void onSuccess(Object data);

    void onComplete(Object data);
}
