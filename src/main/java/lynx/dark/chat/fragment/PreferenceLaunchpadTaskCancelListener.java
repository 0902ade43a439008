/*
 * Cancels the background task when its dialog is cancelled; true lets a running task be
 * interrupted.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;

import lynx.dark.util.BackgroundTask;

final class PreferenceLaunchpadTaskCancelListener implements DialogInterface.OnCancelListener
{
	final BackgroundTask task;
	final KikPreferenceLaunchpad launchpad;

	PreferenceLaunchpadTaskCancelListener(KikPreferenceLaunchpad launchpad, BackgroundTask task) {
		this.launchpad = launchpad;
		this.task = task;
	}

	public final void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
