/*
 * On any event, posts a PromotedChatsInvalidateRunnable to the UI thread so the list views are
 * redrawn there.
 */
package lynx.dark.chat.fragment;

import com.kik.events.EventListener;

final class PromotedChatsCallback extends EventListener {
	final KikPromotedChatsFragment fragment;

	PromotedChatsCallback(KikPromotedChatsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onEvent(Object sender, Object args) {
		PromotedChatsInvalidateRunnable runnable = new PromotedChatsInvalidateRunnable(this);
		fragment.runOnUiThread(runnable);
	}
}
