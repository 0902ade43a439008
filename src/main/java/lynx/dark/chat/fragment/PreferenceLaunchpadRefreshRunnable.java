/*
 * Calls the launchpad's refresh when run, so it can be posted to a thread or handler.
 */
package lynx.dark.chat.fragment;

final class PreferenceLaunchpadRefreshRunnable implements Runnable {
	final KikPreferenceLaunchpad launchpad;

	PreferenceLaunchpadRefreshRunnable(KikPreferenceLaunchpad launchpad) {
		this.launchpad = launchpad;
	}

	public final void run() {
		launchpad.refresh();
	}
}
