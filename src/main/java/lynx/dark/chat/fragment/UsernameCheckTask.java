/*
 * Runs on the timer's thread when the username debounce delay ends; the Editable is read only at
 * run time, so any later edits are included.
 */
package lynx.dark.chat.fragment;

import android.text.Editable;

import java.util.TimerTask;

final class UsernameCheckTask extends TimerTask {
    UsernameCheckTask(UsernameTextWatcher usernameTextWatcher, Editable editable) {
        this.owner = usernameTextWatcher;
        this.text = editable;
    }

    final UsernameTextWatcher owner;
    final Editable text;

    public final void run() {
        KikRegistrationFragment.checkUsername(this.owner.fragment, this.text.toString());
    }
}
