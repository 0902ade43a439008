/*
 * Removes all four compound drawables from the username field, clearing whatever status icon was
 * set beside it, for example by UsernameIconUpdater.
 */
package lynx.dark.chat.fragment;

final class ClearUsernameIconRunnable implements Runnable {
    ClearUsernameIconRunnable(KikRegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }

    final KikRegistrationFragment fragment;

    public final void run() {
        fragment._usernameField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }
}
