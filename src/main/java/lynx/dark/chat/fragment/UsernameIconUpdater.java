/*
 * Shows the valid or invalid icon at the right end of the username field, as chosen by the flag
 * given at construction.
 */
package lynx.dark.chat.fragment;

final class UsernameIconUpdater implements Runnable {
    UsernameIconUpdater(KikRegistrationFragment registrationFragment, boolean show) {
        this.fragment = registrationFragment;
        this.show = show;
    }

    final KikRegistrationFragment fragment;
    final boolean show;

    public final void run() {
        if(this.show) {
            // Intrinsic bounds size the icon without manual setBounds, and the other three
            // drawable slots are cleared.
            fragment._usernameField.setCompoundDrawablesWithIntrinsicBounds(null, null, fragment.usernameValidIcon, null);
        } else {
            fragment._usernameField.setCompoundDrawablesWithIntrinsicBounds(null, null, fragment.usernameInvalidIcon, null);
        }
    }
}
