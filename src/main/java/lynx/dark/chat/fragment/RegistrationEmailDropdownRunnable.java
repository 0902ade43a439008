/*
 * Shows the email field's suggestion drop-down, reaching the fragment through the focus listener
 * that posted this.
 */
package lynx.dark.chat.fragment;

final class RegistrationEmailDropdownRunnable implements Runnable {
	final RegistrationEmailFocusListener listener;

	RegistrationEmailDropdownRunnable(RegistrationEmailFocusListener listener) {
		this.listener = listener;
	}

	public final void run() {
		listener.fragment._emailField.showDropDown();
	}
}
