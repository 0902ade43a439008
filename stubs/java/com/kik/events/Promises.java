package com.kik.events;

/** Stand-in for the chat client library's promise helpers. */
public final class Promises {
    private Promises() {
    }

    /** A promise already resolved with the value. */
    public static Promise resolved(Object value) {
        Promise promise = new Promise();
        promise.resolve(value);
        return promise;
    }
}
