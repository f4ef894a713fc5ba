/*
 * Lets subclasses run work on the looper thread behind DelayedTaskPoster handler 2, running it
 * inline when already there and posting it otherwise.
 */
package com.telbenex.business.sdk.data_manage;

import com.telbenex.business.sdk.utils.DelayedTaskPoster;

public abstract class BackgroundRunnerBase extends ThreadAssertBase<Object> {
    protected static void runOnDbThread(Runnable r) {
        boolean onDsThread = (DelayedTaskPoster.getHandler(2).getLooper()
                .getThread().getId() == Thread.currentThread().getId()
        );
        // Running inline keeps the call synchronous, so the task finishes before anything posted
        // afterwards.
        if (onDsThread) {
            r.run();
        } else {
            DelayedTaskPoster.post(2, r);
        }
    }
}
