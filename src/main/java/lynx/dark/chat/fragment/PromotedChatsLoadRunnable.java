/*
 * Refreshes the promoted chats list on the UI thread, then logs a view event listing the usernames
 * of all suggested chats.
 */
package lynx.dark.chat.fragment;

import java.util.ArrayList;
import java.util.Iterator;

import kik.core.model.ConversationInfo;
import lynx.dark.util.SuggestionStore;

final class PromotedChatsLoadRunnable implements Runnable {
	final PromotedChatsLoadCallback callback;

	PromotedChatsLoadRunnable(PromotedChatsLoadCallback callback) {
		this.callback = callback;
	}

	public final void run() {
		KikSponsoredBaseFragment.LoadState state = callback.fragment.sponsorState;
		KikSponsoredBaseFragment.LoadState loading = KikSponsoredBaseFragment.LoadState.LOADING;
		// It returns early only when both conditions hold: the state is not LOADING and pending is
		// true. For example, LOADED with pending true returns; LOADED with pending false
		// continues; LOADING always continues.
		if(state != loading) {
			boolean pending = callback.fragment.pending;
			if(pending) {
				return;
			}
		}

		KikPromotedChatsFragment fragment = callback.fragment;
		fragment.refreshList();
		// Collects usernames in list order. With no suggested chats an empty array is still
		// logged.
		ArrayList bots = new ArrayList();
		SuggestionStore store = callback.fragment.suggestionStore;
		SuggestionStore.ChatType type = SuggestionStore.ChatType.SUGGESTED;
		// The cast assumes getChats returns an ArrayList; any other list type throws
		// ClassCastException.
		Iterator iterator = ((ArrayList)store.getChats(type)).iterator();

		while(iterator.hasNext()) {
			ConversationInfo info = (ConversationInfo)iterator.next();
			String username = info.getUsername();
			bots.add(username);
		}

		String key = "Bots";
		Object[] values = bots.toArray();
		callback.fragment.analytics.event("Suggested Chat View").put(key, values).send();
	}
}
