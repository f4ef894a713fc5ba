package com.alterel.boost.powerengine.cache;

/**
 * Waits for the result of a task that is running in another group.
 */
public interface ResultCallback {
    void onComplete(Object result);
}
