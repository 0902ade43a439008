package lynx.dark.chat.fragment;

import android.view.View;

/**
 * Closes the registration fragment when clicked.
 */
final class RegistrationClickListener2 implements View.OnClickListener {
    RegistrationClickListener2(KikRegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }

    final KikRegistrationFragment fragment;
    public final void onClick(View argView) {
        fragment.finish();
    }
}
