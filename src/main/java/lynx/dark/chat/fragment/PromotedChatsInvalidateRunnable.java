/*
 * Invalidates the fragment's contacts list views so visible rows redraw; the underlying data is
 * not reloaded.
 */
package lynx.dark.chat.fragment;

import android.widget.AbsListView;

final class PromotedChatsInvalidateRunnable implements Runnable {
	final PromotedChatsCallback callback;

	PromotedChatsInvalidateRunnable(PromotedChatsCallback callback) {
		this.callback = callback;
	}

	public final void run() {
		KikPromotedChatsFragment fragment = callback.fragment;
		AbsListView contactsList = fragment._contactsList;
		contactsList.invalidateViews();
	}
}
