package com.kik.events;

/** Stand-in for the chat client library's event listener. */
public class EventListener {
    public void onEvent(Object sender, Object data) {
    }
}
