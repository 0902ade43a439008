package com.kik.events;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * Stand-in for the chat client library's promise: settles once, with a result or an error, and
 * tells each listener (succeeded or failed, then done), also one added after it settled.
 */
public class Promise {
    private final List<PromiseListener> listeners = new ArrayList<>();
    private boolean done;
    private Object result;
    private Throwable error;

    public synchronized Promise add(PromiseListener listener) {
        if (done) {
            notify(listener);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    public void resolve(Object value) {
        settle(value, null);
    }

    public void fail(Throwable throwable) {
        settle(null, throwable);
    }

    public void cancel() {
        settle(null, new CancellationException());
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Throwable getError() {
        return error;
    }

    private void settle(Object value, Throwable throwable) {
        List<PromiseListener> waiting;
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            result = value;
            error = throwable;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (PromiseListener listener : waiting) {
            notify(listener);
        }
    }

    private void notify(PromiseListener listener) {
        if (error == null) {
            listener.succeeded(result);
        } else {
            listener.failed(error);
        }
        listener.done();
    }
}
