/*
 * When the username field loses focus holding a name that looks valid, cancels the pending
 * debounce check and checks the name at once.
 */
package lynx.dark.chat.fragment;

import android.content.res.Resources;
import android.view.View;

import lynx.dark.R;

final class UsernameFocusListener implements View.OnFocusChangeListener {
    UsernameFocusListener(KikRegistrationFragment registrationFragment, Resources resources) {
        this.fragment = registrationFragment;
        this.resources = resources;
    }

    final KikRegistrationFragment fragment;
    final Resources resources;
    public final void onFocusChange(View view, boolean hasFocus) {
        String username;
        if(fragment._usernameField != null) {
            if(fragment._usernameField.getText() == null) {
                username = null;
            } else {
                username = fragment._usernameField.getText().toString();
            }
            // Requires lost focus, at least 2 characters and a full match of the validation regex,
            // so a single character is never checked here whatever the regex allows.
            if(!hasFocus && username != null && username.length() > 1 && username.matches(this.resources.getString(R.string.regex_username_validation))) {
                // The text watcher makes a new Timer on the next edit, so this cancelled one is
                // never reused.
                fragment.usernameCheckTimer.cancel();
                KikRegistrationFragment.checkUsername(fragment, username);
            }
        }
    }
}
