package lynx.dark.chat.fragment;

import android.os.IBinder;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Hides the soft keyboard when an editor action fires; returns true only when it hid it, so any
 * other action keeps its default handling.
 */
final class KikMultiselectKeyboardDismissListener implements TextView.OnEditorActionListener
{
	final KikMultiselectContactsListFragment fragment;

	KikMultiselectKeyboardDismissListener(KikMultiselectContactsListFragment fragment)
	{
		this.fragment = fragment;
	}

	public final boolean onEditorAction(TextView view, int actionId, KeyEvent event)
	{
		// The event is null for plain IME actions, which is why it is null-checked before its key
		// code is read.
		boolean handled = false;
		// IME "go" (2), "done" (6) or the Enter key (66) hide the soft keyboard
		if(actionId == 2 || actionId == 6 || event != null && event.getKeyCode() == 66)
		{
			InputMethodManager inputManager = (InputMethodManager)fragment.getActivity().getSystemService("input_method");
			IBinder windowToken = view.getWindowToken();
			inputManager.hideSoftInputFromWindow(windowToken, 0);
			handled = true;
		}

		return handled;
	}
}
