/*
 * Saves picture bytes through the PictureManager singleton off the UI thread, then closes the
 * launchpad's progress dialog.
 */
package lynx.dark.chat.fragment;

import lynx.dark.util.BackgroundTask;
import lynx.dark.util.PictureManager;

final class PreferenceLaunchpadBackgroundTask extends BackgroundTask {
	final byte[] data;
	final KikPreferenceLaunchpad launchpad;

	PreferenceLaunchpadBackgroundTask(KikPreferenceLaunchpad launchpad, byte[] data) {
		this.launchpad = launchpad;
		this.data = data;
	}

	protected final Object doInBackground(Object[] params) {
		PictureManager.getInstance().save(launchpad.getActivity(), data);
		return null;
	}

	protected final void onPostExecute(Object result) {
		// progressDialog must still be non-null here, or this throws NullPointerException. It is
		// cleared afterwards so the launchpad sees no open dialog.
		launchpad.progressDialog.dismiss();
		launchpad.progressDialog = null;
	}
}
