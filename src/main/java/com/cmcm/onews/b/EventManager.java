/*
 * Delivers events asynchronously. post and postDelayed wrap an event in a Message with a fixed
 * what code and send it to a handler on a dedicated background HandlerThread, where MessageHandler
 * passes it to each registered listener. The single instance is created lazily with double-checked
 * locking, and its constructor starts the thread. Listeners live in a LIFO view of a concurrent
 * deque, so the most recently added listener is notified first.
 */
package com.cmcm.onews.b;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.LinkedBlockingDeque;

public class EventManager {

    private static volatile EventManager instance = null;

    HandlerThread thread;
    Handler handler;

    /**
     * The deque's iterators are weakly consistent, so adding or removing a listener while the
     * handler thread iterates does not throw ConcurrentModificationException.
     */
    Collection<EventListener> listeners = Collections.asLifoQueue(new LinkedBlockingDeque<EventListener>());

    private EventManager() {
        initThread();
    }
    private synchronized void initThread() {
        if (handler == null || thread == null) {
            thread = new HandlerThread("ONewsEventManager", Thread.NORM_PRIORITY);
            thread.start();
            handler = new MessageHandler(this, thread.getLooper());
        }
    }

    public final void addListener(EventListener listener) {
        // Skips duplicates so that a listener gets each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(EventListener listener) {
        try {
            listeners.remove(listener);
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }

    public static EventManager getInstance() {
        if (instance == null) {
            synchronized (EventManager.class) {
                if (instance == null) {
                    instance = new EventManager();
                }
            }
        }
        return instance;
    }

    public final void post(BaseEvent event) {
        Message msg = Message.obtain();
        // This code must match the one MessageHandler checks, or the message is ignored.
        msg.what = 20140508;
        msg.obj = event;
        handler.sendMessage(msg);
    }
    /**
     * The delay is in milliseconds from now; delivery still happens on the background thread.
     */
    public final void postDelayed(BaseEvent event, long delay) {
        Message msg = Message.obtain();
        msg.what = 20140508;
        msg.obj = event;
        handler.sendMessageDelayed(msg, delay);
    }

}
