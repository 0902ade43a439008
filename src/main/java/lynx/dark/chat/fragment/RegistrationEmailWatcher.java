/*
 * Sets the email field's right-hand status icon on every edit: valid, invalid, or none.
 */
package lynx.dark.chat.fragment;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;

import lynx.dark.R;

final class RegistrationEmailWatcher implements TextWatcher {
	final Resources resources;
	final KikRegistrationFragment fragment;

	RegistrationEmailWatcher(KikRegistrationFragment fragment, Resources resources) {
		this.fragment = fragment;
		this.resources = resources;
	}

	public final void onTextChanged(CharSequence text, int start, int before, int count) {
	}

	public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
	}

	public final void afterTextChanged(Editable text) {
		android.graphics.drawable.Drawable icon;
		// String.matches must match the whole text, so an address with trailing junk counts as
		// invalid. Non-empty text that fails the pattern gets the invalid icon, and empty text
		// clears the icon.
		if(text != null && text.toString().matches(resources.getString(R.string.regex_email_validation))) {
			icon = fragment.validIcon;
		} else if(text.length() > 0) {
			icon = fragment.invalidIcon;
		} else {
			icon = null;
		}

		// Only the right slot changes; nulls clear the other three drawables each time.
		fragment._emailField.setCompoundDrawablesWithIntrinsicBounds((Drawable)null, (Drawable)null, icon, (Drawable)null);
	}
}
