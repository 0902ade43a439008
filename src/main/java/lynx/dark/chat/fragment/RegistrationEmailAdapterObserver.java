/*
 * Resizes the email suggestion drop-down whenever the adapter's data changes. The height is capped
 * to the space between the email field and the register button.
 */
package lynx.dark.chat.fragment;

import android.database.DataSetObserver;

import com.kik.view.adapters.EmailSuggestionAdapter;

final class RegistrationEmailAdapterObserver extends DataSetObserver {
	final KikRegistrationFragment fragment;

	RegistrationEmailAdapterObserver(KikRegistrationFragment fragment) {
		this.fragment = fragment;
	}

	public final void onChanged() {
		super.onChanged();
		if(fragment._emailField != null && fragment._registerButton != null) {
			int contentHeight = ((EmailSuggestionAdapter)fragment._emailField.getAdapter()).getContentHeight();
			// Example: register bottom 900, email bottom 600, offset 20 gives 320. Content 500
			// then yields 320, while content 200 stays 200.
			int availableHeight = fragment._registerButton.getBottom() - fragment._emailField.getBottom() + fragment.dropDownOffset;
			int dropDownHeight = Math.min(contentHeight, availableHeight);
			fragment._emailField.setDropDownHeight(dropDownHeight);
		}

	}
}
