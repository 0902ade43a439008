/*
 * Puts the username spinner drawable at the right of the username field and makes it visible. The
 * second true restarts the drawable's animation if it has one.
 */
package lynx.dark.chat.fragment;

import android.graphics.drawable.Drawable;

final class RegistrationUsernameDrawableRunnable implements Runnable {
	final KikRegistrationFragment fragment;

	RegistrationUsernameDrawableRunnable(KikRegistrationFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		fragment._usernameField.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, fragment.usernameSpinner, (Drawable)null);
		fragment.usernameSpinner.setVisible(true, true);
	}
}
