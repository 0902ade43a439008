/*
 * On any event, schedules a launchpad refresh through PreferenceLaunchpadRunnable. The refresh
 * then runs on the UI thread, whichever thread raised the event.
 */
package lynx.dark.chat.fragment;

import com.kik.events.EventListener;

final class PreferenceLaunchpadCallback extends EventListener {
	final KikPreferenceLaunchpad launchpad;

	PreferenceLaunchpadCallback(KikPreferenceLaunchpad launchpad) {
		this.launchpad = launchpad;
	}

	@Override
	public final void onEvent(Object sender, Object args) {
		PreferenceLaunchpadRunnable runnable = new PreferenceLaunchpadRunnable(this);
		launchpad.runOnUiThread(runnable);
	}
}
