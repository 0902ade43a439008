/*
 * Hides the soft keyboard when the user finishes typing in a field of the multiselect contacts
 * list fragment. The action is then reported as handled, so the field does no default action of
 * its own.
 */
package lynx.dark.chat.fragment;

import android.content.Context;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class KikMultiselectKeyboardDismissListener implements TextView.OnEditorActionListener
{
	final KikMultiselectContactsListFragment fragment;

	KikMultiselectKeyboardDismissListener(KikMultiselectContactsListFragment fragment)
	{
		this.fragment = fragment;
	}

	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
	{
		boolean handled = false;
		// Accepts Go or Done from the keyboard, or any key event carrying Enter. The null check is
		// needed because editor-action calls may pass no event. Any other action returns false and
		// falls through to default handling.
		if(actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
		{
			InputMethodManager inputManager = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			IBinder windowToken = view.getWindowToken();
			inputManager.hideSoftInputFromWindow(windowToken, 0);
			handled = true;
		}

		return handled;
	}
}
