package com.alterel.boost.powerengine.task;

/**
 * TaskWorker reports a cache hit as onFinish, then onSuccess and onFailure with the same data.
 */
public interface TaskCallback
{
    void onFinish();

    void onSuccess(Object data);

    void onFailure(Object data);
}
