/*
 * Runs on EventManager's background looper and turns each event message into onEvent calls on
 * every listener, newest first.
 */
package com.cmcm.onews.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class MessageHandler extends Handler {
    final EventManager manager;

    MessageHandler(EventManager mgr, Looper looper) {
        super(looper);
        manager = mgr;
    }

    public final void handleMessage(Message msg) {
        // Messages with another code, a null object or an object that is not a BaseEvent are
        // dropped without notice.
        boolean isEvent = msg.what == 20140508 && msg.obj != null && msg.obj instanceof BaseEvent;
        if (isEvent) {
            BaseEvent event = (BaseEvent) msg.obj;
            for (EventListener listener : manager.listeners) {
                listener.onEvent(event);
            }
        }
    }
}
