/*
 * Routes the registration promise result back to the fragment: a success Bundle goes to
 * onRegistered after the base class handles it, and a failure calls onRegistrationFailed after the
 * base failed handling.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;

import com.kik.events.PromiseListener;

final class RegistrationResultCallback extends PromiseListener {
    RegistrationResultCallback(KikRegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }

    final KikRegistrationFragment fragment;

    @Override
    public final void succeeded(Object obj) {
        Bundle data = (Bundle) obj;
        super.succeeded(data);
        KikRegistrationFragment.onRegistered(fragment, data);
    }

    @Override
    public final void failed(Throwable error) {
        super.failed(error);
        fragment.onRegistrationFailed();
    }
}
