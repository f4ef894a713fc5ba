package com.cmcm.swiper.notify;

import com.cmcm.locker.sdk.notificationhelper.impl.dispatcher.NotificationDispatcher;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.IMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.inter.MessageListener;
import com.cmcm.locker.sdk.notificationhelper.impl.model.KMultiMessage;
import com.cmcm.locker.sdk.notificationhelper.impl.model.KSimpleMultiMessage;

import java.util.List;

/**
 * The swipe panel's messages, one entry per conversation, newest first. It listens to the
 * FloatWindowDispatcher once the panel's list is first bound (running, messages and handler are
 * set up then), groups each new message with the entry of the same sender, and passes every
 * change of the list to actionListener, which applies it to the list.
 */
public final class NotificationStore implements MessageListener {
    private static final NotificationStore instance = new NotificationStore();

    public List<KMultiMessage> messages;
    public boolean running;
    public StoreHandler handler;
    public ActionListener actionListener;
    /**
     * Also told of every message the store takes.
     */
    public MessageListener listener;
    /**
     * When the last message came in.
     */
    public long lastTime;

    public static NotificationStore getInstance() {
        return instance;
    }

    /**
     * Called on the dispatcher's thread; the change is made on the handler's.
     */
    @Override
    public final void onMessage(int type, IMessage message) {
        StoreHandler h = handler;
        if (running && h != null) {
            h.obtainMessage(type, message).sendToTarget();
        }
    }

    final void apply(int type, IMessage message) {
        if (messages == null) {
            return;
        }
        if (type == NotificationDispatcher.MESSAGE_POSTED) {
            lastTime = System.currentTimeMillis();
            int index = indexOfSender(message);
            if (index < 0) {
                dispatchAction(1, new KSimpleMultiMessage(message), 0);
            } else {
                KMultiMessage item = messages.get(index);
                item.addMessage(message);
                dispatchAction(2, item, index);
            }
        } else if (type == NotificationDispatcher.MESSAGE_REMOVED) {
            for (int i = 0; i < messages.size(); i++) {
                KMultiMessage item = messages.get(i);
                if (item.getMessages() != null && item.getMessages().contains(message)) {
                    item.removeMessage(message);
                    if (item.getCount() == 0) {
                        dispatchAction(-1, item, i);
                    }
                    break;
                }
            }
        }
        if (listener != null) {
            listener.onMessage(type, message);
        }
    }

    private int indexOfSender(IMessage message) {
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).isSameMessage(message)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Passes the change to actionListener; with none, the store changes its list itself.
     */
    public final void dispatchAction(int action, KMultiMessage item, int index) {
        if (actionListener != null) {
            actionListener.onAction(action, item, index);
            return;
        }
        if (action == -1) {
            messages.remove(index);
        } else if (action == 1) {
            messages.add(index, item);
        } else {
            messages.remove(index);
            messages.add(action == 0 ? messages.size() : 0, item);
        }
    }

    /**
     * Takes the entry off the list.
     */
    public final void dismissMessage(KMultiMessage item) {
        int index = messages != null ? messages.indexOf(item) : -1;
        if (index >= 0) {
            dispatchAction(-1, item, index);
        }
    }
}
