/*
 * Event listener that ignores both event arguments and calls the registration fragment's
 * handleRegistrationEvent each time the event fires.
 */
package lynx.dark.chat.fragment;

import com.kik.events.EventListener;

final class RegistrationActionCallback extends EventListener {
    RegistrationActionCallback(KikRegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }

    final KikRegistrationFragment fragment;

    @Override
    public final void onEvent(Object obj, Object obj2) {
        fragment.handleRegistrationEvent();
    }
}
