package lynx.dark.chat.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

/**
 * Hides the search field's keyboard once per scroll gesture, tracking the last scroll state.
 */
final class KikMultiselectScrollKeyboardListener implements AbsListView.OnScrollListener
{
	/**
	 * Last state seen, so the keyboard is hidden only on the idle-to-moving change, not
	 * on each later update.
	 */
	private int scrollState;
	final KikMultiselectContactsListFragment fragment;

	KikMultiselectScrollKeyboardListener(KikMultiselectContactsListFragment fragment) {
		this.fragment = fragment;
		scrollState = SCROLL_STATE_IDLE;
	}

	public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	public final void onScrollStateChanged(AbsListView view, int newState) {
		// hide the keyboard as soon as the list starts scrolling
		if(scrollState == SCROLL_STATE_IDLE && newState != SCROLL_STATE_IDLE) {
			InputMethodManager inputManager = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			android.os.IBinder windowToken = fragment.searchField.getWindowToken();
			inputManager.hideSoftInputFromWindow(windowToken, 0);
		}

		scrollState = newState;
	}
}
