package com.kik.events;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the chat client library's event: tells each added listener when it fires. */
public class Event {
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public void add(EventListener listener) {
        listeners.add(listener);
    }

    public void remove(EventListener listener) {
        listeners.remove(listener);
    }

    public void fire(Object sender, Object data) {
        for (EventListener listener : listeners) {
            listener.onEvent(sender, data);
        }
    }
}
