/*
 * Validates the username after each edit: empty text clears the status icon, text that fails the
 * validation regex shows the invalid icon at once, and text that passes clears the icon, calls
 * showUsernameSpinner and schedules UsernameCheckTask 500 milliseconds later. Each edit cancels
 * and replaces the fragment's username timer, so only the last pause in typing leads to a check.
 */
package lynx.dark.chat.fragment;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;
import java.util.TimerTask;

import lynx.dark.R;

final class UsernameTextWatcher implements TextWatcher {
    UsernameTextWatcher(KikRegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }

    final KikRegistrationFragment fragment;

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void afterTextChanged(Editable s) {
        TimerTask usernameTimerTask;
        if(s != null) {
            // A cancelled Timer cannot schedule again, so a new named Timer replaces it on every
            // edit, even when nothing gets scheduled.
            fragment.usernameCheckTimer.cancel();
            fragment.usernameCheckTimer = new Timer("UsernameCheckTimer");
            if(s.toString().length() == 0) {
                fragment._usernameField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                // matches requires the whole string to fit the regex, not just part of it.
                if(!s.toString().matches(fragment._firstnameField.getResources().getString(R.string.regex_username_validation))) {
                    fragment._usernameField.setCompoundDrawablesWithIntrinsicBounds(null, null, fragment.usernameInvalidIcon, null);
                } else {
                    // check the username only once typing has paused
                    usernameTimerTask = new UsernameCheckTask(this, s);
                    fragment._usernameField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    fragment.usernameCheckTimer.schedule(usernameTimerTask, 500);
                    KikRegistrationFragment.showUsernameSpinner(fragment);
                }
            }
        }
    }
}
