/*
 * Refreshes the launchpad reached through the callback that created this runnable, when run.
 */
package lynx.dark.chat.fragment;

final class PreferenceLaunchpadRunnable implements Runnable {
	final PreferenceLaunchpadCallback callback;

	PreferenceLaunchpadRunnable(PreferenceLaunchpadCallback callback) {
		this.callback = callback;
	}

	public final void run() {
		callback.launchpad.refresh();
	}
}
