/*
 * Click handler that closes the registration screen through the fragment's finish, whichever view
 * was tapped.
 */
package lynx.dark.chat.fragment;

import android.view.View;

final class RegistrationCloseClickListener implements View.OnClickListener {
    RegistrationCloseClickListener(KikRegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }

    final KikRegistrationFragment fragment;
    public final void onClick(View argView) {
        fragment.finish();
    }
}
