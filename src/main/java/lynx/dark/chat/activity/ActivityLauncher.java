/*
 * Opens a fragment in SimpleFragmentWrapperActivity through an intent that carries the fragment
 * class name and a copy of its arguments. start fires and forgets. startForResult takes the next
 * request number, stores its promise in a static map under that number and puts the number into
 * the intent. forwardResult takes the wrapper's intent and result promise, removes the entry and
 * relays success or failure to the stored promise. The map and the counter are guarded by the
 * map's lock.
 */
package lynx.dark.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.kik.events.Promise;
import com.kik.events.PromiseListener;

import java.util.HashMap;
import java.util.Map;

import lynx.dark.chat.fragment.SimpleFragmentWrapperActivity;

/**
 * Opens a fragment screen inside SimpleFragmentWrapperActivity, optionally for its result.
 */
public class ActivityLauncher {
    public static final String EXTRA_REQUEST = "ActivityLauncher.EXTRA_REQUEST";
    /**
     * An entry stays in the map until forwardResult removes it.
     */
    private static final Map<Integer, Promise> pendingResults = new HashMap<>();
    /**
     * Numbering starts at 1, so an intent without the extra (getIntExtra default 0) never matches
     * an entry.
     */
    private static int nextRequest = 1;

    private final LaunchBundle bundle;
    private final Context context;

    private ActivityLauncher(LaunchBundle bundle, Context context) {
        this.bundle = bundle;
        this.context = context;
    }

    public static ActivityLauncher from(LaunchBundle bundle, Context context) {
        return new ActivityLauncher(bundle, context);
    }

    public void start() {
        context.startActivity(intent());
    }

    /** The promise settles with the fragment's result Bundle, or fails when it ends without one. */
    public Promise startForResult() {
        Promise promise = new Promise();
        Intent intent = intent();
        synchronized (pendingResults) {
            int request = nextRequest++;
            pendingResults.put(request, promise);
            intent.putExtra(EXTRA_REQUEST, request);
        }
        context.startActivity(intent);
        return promise;
    }

    private Intent intent() {
        Intent intent = new Intent(context, SimpleFragmentWrapperActivity.class);
        intent.putExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_CLASS, bundle.fragmentClass.getName());
        // Copying the args means later changes to the LaunchBundle's Bundle do not reach an intent
        // that is already built.
        intent.putExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_ARGS, new Bundle(bundle.args));
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity, such as the
            // application, requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** Hands the wrapper's result on to the promise that startForResult returned. */
    public static void forwardResult(Intent intent, Promise resultPromise) {
        Promise caller;
        synchronized (pendingResults) {
            // Removing the entry means each result is relayed once; a second call for the same
            // request finds nothing and returns.
            caller = pendingResults.remove(intent.getIntExtra(EXTRA_REQUEST, 0));
        }
        if (caller == null) {
            return;
        }
        resultPromise.add(new PromiseListener() {
            @Override
            public void succeeded(Object result) {
                caller.resolve(result);
            }

            @Override
            public void failed(Throwable error) {
                caller.fail(error);
            }
        });
    }
}
