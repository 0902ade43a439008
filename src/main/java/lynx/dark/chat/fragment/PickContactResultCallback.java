package lynx.dark.chat.fragment;

import android.os.Bundle;

import com.kik.events.PromiseListener;

/**
 * On success, casts the value to a Bundle and passes it to the pick-contact fragment's
 * processResult, the same path as the restore callback.
 */
final class PickContactResultCallback extends PromiseListener {
	final KikPickContactFragment fragment;

	PickContactResultCallback(KikPickContactFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    public final void succeeded(Object result) {
		Bundle bundle = (Bundle)result;
		fragment.processResult(bundle);
	}
}
