/*
 * On click, clears stored pictures through PictureManager's static clear. The getInstance call
 * before it discards its result.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;

import lynx.dark.util.PictureManager;

final class PreferenceLaunchpadClearClickListener implements DialogInterface.OnClickListener
{
	final KikPreferenceLaunchpad launchpad;

	PreferenceLaunchpadClearClickListener(KikPreferenceLaunchpad launchpad) {
		this.launchpad = launchpad;
	}

	public final void onClick(DialogInterface dialog, int which) {
		PictureManager.getInstance();
		PictureManager.clear();
	}
}
