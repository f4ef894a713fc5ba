/*
 * Receives either a loaded list of items or an integer error code.
 */
package com.telbenex.business.sdk.task;

import java.util.List;

public interface LoadCallback<T> {

    /**
     * on loaded.
     */
    void onLoaded(List<T> ts);

    /**
     * on error.
     */
    void onError(int errorCode);
}
