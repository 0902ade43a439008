package lynx.dark.chat.fragment;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

import lynx.dark.util.BackgroundTask;
import lynx.dark.util.PictureManager;

/**
 * Saves the picture bytes in the background step, then dismisses the progress dialog.
 */
final class PreferenceLaunchpadBackgroundTask extends BackgroundTask {
	final byte[] data;
	final KikPreferenceLaunchpad launchpad;

	PreferenceLaunchpadBackgroundTask(KikPreferenceLaunchpad launchpad, byte[] data) {
		this.launchpad = launchpad;
		this.data = data;
	}

	protected final Object doInBackground(Object[] params) {
		PictureManager manager = PictureManager.getInstance();
		FragmentActivity activity = launchpad.getActivity();
		byte[] picture = data;
		manager.save(activity, picture);
		return null;
	}

	protected final void onPostExecute(Object result) {
		// Expects the launchpad's progress dialog to be set when the task finishes; the field is
		// cleared after dismissing.
		ProgressDialog dialog = launchpad.progressDialog;
		dialog.dismiss();
		launchpad.progressDialog = null;
	}
}
