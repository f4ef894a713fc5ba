package com.cmcm.iswipe.widget;

import android.os.Handler;
import android.os.Message;

/**
 * Bound to the Looper of the constructing thread. Messages with any other what value are ignored.
 */
final class RunnableHandler extends Handler {
    RunnableHandler() {
    }

    // runs the Runnable carried by a tick message
    public final void handleMessage(Message message) {
        if (message.what == FrameScheduler.MSG_TICK && message.obj != null) {
            ((Runnable) message.obj).run();
        }
    }
}
