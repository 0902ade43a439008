/*
 * Calls refreshList on the fragment held by the refresh runnable that posted this one.
 */
package lynx.dark.chat.fragment;

final class PromotedChatsFinishRunnable implements Runnable {
	final PromotedChatsRefreshRunnable callback;

	PromotedChatsFinishRunnable(PromotedChatsRefreshRunnable callback) {
		this.callback = callback;
	}

	public final void run() {
		callback.fragment.refreshList();
	}
}
