package com.alterel.boost.powerengine.task;

/**
 * TaskWorker reports a cache hit as onFinish, then onSuccess and onComplete with the same data.
 */
public interface TaskCallback
{
    void onFinish();

    void onSuccess(Object data);

    void onComplete(Object data);
}
