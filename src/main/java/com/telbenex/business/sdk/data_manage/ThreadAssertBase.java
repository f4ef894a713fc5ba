/*
 * Supplies a check that the caller is on handler 2's looper thread, and it fires only when Java
 * assertions are enabled.
 */
package com.telbenex.business.sdk.data_manage;

import com.telbenex.business.sdk.utils.DelayedTaskPoster;

abstract class ThreadAssertBase<T> {
    private boolean ready = false;

    protected static void assertOnLooperThread() {
        assert (DelayedTaskPoster.getHandler(2).getLooper().getThread()
                        .getId() == Thread.currentThread().getId()
        );
    }
}
