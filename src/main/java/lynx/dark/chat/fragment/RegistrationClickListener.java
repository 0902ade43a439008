/*
 * Forwards a click on its view to the registration fragment's onRegisterClicked.
 */
package lynx.dark.chat.fragment;

import android.view.View;

final class RegistrationClickListener implements View.OnClickListener {
	final KikRegistrationFragment fragment;

	RegistrationClickListener(KikRegistrationFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		fragment.onRegisterClicked();
	}
}
