package com.kik.sdkutils;

import android.view.View;

import com.kik.events.PromiseListener;

/**
 * Stand-in for the client SDK's view helpers: ties a promise listener to a view, so that a screen
 * whose view is gone hears nothing.
 */
public final class ViewListeners {
    private ViewListeners() {
    }

    public static PromiseListener attach(View view, PromiseListener listener) {
        return new PromiseListener() {
            @Override
            public void succeeded(Object result) {
                if (view != null && view.isAttachedToWindow()) {
                    listener.succeeded(result);
                }
            }

            @Override
            public void failed(Throwable error) {
                if (view != null && view.isAttachedToWindow()) {
                    listener.failed(error);
                }
            }
        };
    }
}
