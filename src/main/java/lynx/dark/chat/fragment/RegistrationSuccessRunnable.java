/*
 * Hides the keyboard for the email field, then shows a short registration-successful toast using
 * that field's context.
 */
package lynx.dark.chat.fragment;

import android.widget.Toast;

import lynx.dark.R;

final class RegistrationSuccessRunnable implements Runnable {
    RegistrationSuccessRunnable(KikRegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }

    final KikRegistrationFragment fragment;

    public final void run() {
        // Both steps go through the email field, so it must be set when this runs.
        fragment.hideKeyboard(fragment._emailField);
        Toast.makeText(fragment._emailField.getContext(), R.string.title_registration_successful, Toast.LENGTH_SHORT).show();
    }
}
