/*
 * Dismisses the dialog on click and leaves the launchpad unchanged.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;

final class PreferenceLaunchpadDismissClickListener implements DialogInterface.OnClickListener
{
	final KikPreferenceLaunchpad launchpad;

	PreferenceLaunchpadDismissClickListener(KikPreferenceLaunchpad launchpad) {
		this.launchpad = launchpad;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
