/*
 * Runs as a timeout check on sponsored content. If the state is anything but LOADED, it switches
 * to TIMED_OUT and schedules refreshList on the UI thread; a LOADED state leaves everything
 * unchanged.
 */
package lynx.dark.chat.fragment;

final class PromotedChatsRefreshRunnable implements Runnable {
	final KikPromotedChatsFragment fragment;

	PromotedChatsRefreshRunnable(KikPromotedChatsFragment fragment) {
		this.fragment = fragment;
	}

	public final void run() {
		KikSponsoredBaseFragment.LoadState state = fragment.sponsorState;
		KikSponsoredBaseFragment.LoadState loaded = KikSponsoredBaseFragment.LoadState.LOADED;
		if(state != loaded) {
			KikSponsoredBaseFragment.LoadState timedOut = KikSponsoredBaseFragment.LoadState.TIMED_OUT;
			fragment.sponsorState = timedOut;
			PromotedChatsFinishRunnable runnable = new PromotedChatsFinishRunnable(this);
			fragment.runOnUiThread(runnable);
		}
	}
}
