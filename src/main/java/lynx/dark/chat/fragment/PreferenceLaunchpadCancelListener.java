/*
 * Cancels the picture save task when its dialog is cancelled. Passing true allows the task's
 * thread to be interrupted if it is running.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;

import lynx.dark.util.PictureManager;

final class PreferenceLaunchpadCancelListener implements DialogInterface.OnCancelListener
{
	final PictureManager.SaveTask task;
	final KikPreferenceLaunchpad launchpad;

	PreferenceLaunchpadCancelListener(KikPreferenceLaunchpad launchpad, PictureManager.SaveTask task) {
		this.launchpad = launchpad;
		this.task = task;
	}

	public final void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
