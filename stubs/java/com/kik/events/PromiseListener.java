package com.kik.events;

/** Stand-in for the chat client library's promise listener; each hook does nothing by default. */
public class PromiseListener {
    public void succeeded(Object result) {
    }

    public void failed(Throwable error) {
    }

    public void done() {
    }
}
