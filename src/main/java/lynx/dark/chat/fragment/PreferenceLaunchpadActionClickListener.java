/*
 * Forwards a press of the dialog's action button to the launchpad's onDialogConfirmed, ignoring
 * which button was pressed.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;

final class PreferenceLaunchpadActionClickListener implements DialogInterface.OnClickListener
{
	final KikPreferenceLaunchpad launchpad;

	PreferenceLaunchpadActionClickListener(KikPreferenceLaunchpad launchpad) {
		this.launchpad = launchpad;
	}

	public final void onClick(DialogInterface dialog, int which) {
		launchpad.onDialogConfirmed();
	}
}
