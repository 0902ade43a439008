/*
 * Flags the promoted chats fragment for a refresh when sponsored content is not loading, then
 * posts PromotedChatsLoadRunnable to the UI thread.
 */
package lynx.dark.chat.fragment;

import com.kik.events.EventListener;

final class PromotedChatsLoadCallback extends EventListener {
	final KikPromotedChatsFragment fragment;

	PromotedChatsLoadCallback(KikPromotedChatsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onEvent(Object sender, Object args) {
		KikSponsoredBaseFragment.LoadState state = fragment.sponsorState;
		KikSponsoredBaseFragment.LoadState loading = KikSponsoredBaseFragment.LoadState.LOADING;
		// The flag is set for every state other than LOADING, so TIMED_OUT counts as well as
		// LOADED.
		if(state != loading) {
			fragment.shouldRefresh = true;
		}

		PromotedChatsLoadRunnable runnable = new PromotedChatsLoadRunnable(this);
		fragment.runOnUiThread(runnable);
	}
}
