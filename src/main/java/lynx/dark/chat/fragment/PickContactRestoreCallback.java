package lynx.dark.chat.fragment;

import android.os.Bundle;

import com.kik.events.PromiseListener;

/**
 * On success, casts the promise's value to a Bundle and hands it to the pick-contact fragment's
 * processResult. A value that is not a Bundle throws ClassCastException.
 */
final class PickContactRestoreCallback extends PromiseListener {
	final KikPickContactFragment fragment;

	PickContactRestoreCallback(KikPickContactFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public final void succeeded(Object result) {
		Bundle bundle = (Bundle)result;
		fragment.processResult(bundle);
	}
}
