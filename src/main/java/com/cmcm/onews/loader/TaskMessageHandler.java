/*
 * Handler bound to the given Looper that dispatches task messages. what 1 passes the TaskResult's
 * task to AsyncTaskEx.access$600, what 2 calls AsyncTaskEx.onProgressMessage, and any other code
 * is ignored.
 */
package com.cmcm.onews.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class TaskMessageHandler extends Handler {
    public TaskMessageHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        // The cast happens before the switch, so every message sent here must carry a TaskResult
        // or null as obj.
        TaskResult result = (TaskResult) msg.obj;
        switch (msg.what) {
            case 1:
                AsyncTaskEx.access$600(result.task);
                return;
            case 2:
                AsyncTaskEx.onProgressMessage();
                return;
            default:
                return;
        }
    }
}
