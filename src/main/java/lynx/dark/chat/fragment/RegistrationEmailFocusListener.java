/*
 * When the email field gains focus while the fragment is visible, sizes the suggestion drop-down
 * and shows it.
 */
package lynx.dark.chat.fragment;

import android.content.res.Configuration;
import android.os.Handler;
import android.view.View;

import com.kik.view.adapters.EmailSuggestionAdapter;

final class RegistrationEmailFocusListener implements View.OnFocusChangeListener
{
	final KikRegistrationFragment fragment;

	RegistrationEmailFocusListener(KikRegistrationFragment fragment) {
		this.fragment = fragment;
	}

	public final void onFocusChange(View view, boolean hasFocus) {
		if(hasFocus && fragment.isVisible()) {
			int contentHeight = ((EmailSuggestionAdapter)fragment._emailField.getAdapter()).getContentHeight();
			// The cap is the register button's bottom minus the email field's bottom plus
			// dropDownOffset. For example, 900 − 600 + 20 = 320, so content of 500 is shown at
			// 320.
			int availableHeight = fragment._registerButton.getBottom() - fragment._emailField.getBottom() + fragment.dropDownOffset;
			int dropDownHeight = Math.min(contentHeight, availableHeight);
			fragment._emailField.setDropDownHeight(dropDownHeight);
			int orientation = fragment.getResources().getConfiguration().orientation;
			// In portrait the list shows at once. In other orientations it is
			// shown after 500 ms.
			if(orientation == Configuration.ORIENTATION_PORTRAIT) {
				fragment._emailField.showDropDown();
			} else {
				// The no-argument Handler binds to the calling thread's looper, so the delayed
				// runnable runs on that same thread.
				Handler handler = new Handler();
				RegistrationEmailDropdownRunnable runnable = new RegistrationEmailDropdownRunnable(this);
				long delayMillis = 500L;
				handler.postDelayed(runnable, delayMillis);
			}
		}

	}
}
