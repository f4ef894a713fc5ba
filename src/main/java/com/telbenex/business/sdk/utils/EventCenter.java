package com.telbenex.business.sdk.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Delivers numbered events to their observers on handler 0 (the main thread), and notification
 * keys to the listeners added for them.
 */
public final class EventCenter {

    private static EventCenter instance;

    private final Map<Integer, List<EventObserver>> observers = new HashMap<Integer, List<EventObserver>>();

    private final Map<String, List<StringCallback>> listeners = new HashMap<String, List<StringCallback>>();

    public static synchronized EventCenter getInstance() {
        if (instance == null) {
            instance = new EventCenter();
        }
        return instance;
    }

    public synchronized void register(int eventId, EventObserver observer) {
        List<EventObserver> list = observers.get(eventId);
        if (list == null) {
            list = new ArrayList<EventObserver>();
            observers.put(eventId, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public synchronized void unregister(int eventId, EventObserver observer) {
        List<EventObserver> list = observers.get(eventId);
        if (list != null) {
            list.remove(observer);
        }
    }

    /**
     * Each observer registered for eventId at this moment gets the event on the main thread.
     */
    public void dispatch(final int eventId, final Object params) {
        List<EventObserver> list;
        synchronized (this) {
            List<EventObserver> registered = observers.get(eventId);
            if (registered == null) {
                return;
            }
            list = new ArrayList<EventObserver>(registered);
        }
        for (final EventObserver observer : list) {
            DelayedTaskPoster.post(0, new Runnable() {
                @Override
                public void run() {
                    observer.onEvent(eventId, params);
                }
            });
        }
    }

    public synchronized void addListener(String key, StringCallback listener) {
        List<StringCallback> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<StringCallback>();
            listeners.put(key, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void removeListener(String key, StringCallback listener) {
        List<StringCallback> list = listeners.get(key);
        if (list != null) {
            list.remove(listener);
        }
    }

    void notifyListeners(String key) {
        List<StringCallback> list;
        synchronized (this) {
            List<StringCallback> added = listeners.get(key);
            if (added == null) {
                return;
            }
            list = new ArrayList<StringCallback>(added);
        }
        for (StringCallback listener : list) {
            listener.onOptionChanged(key);
        }
    }
}
