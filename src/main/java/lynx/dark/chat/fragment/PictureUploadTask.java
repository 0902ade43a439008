/*
 * Shows an uploading-picture progress dialog, then starts a profile picture upload using the
 * fragment's connection, data store, account and settings.
 */
package lynx.dark.chat.fragment;

import lynx.dark.R;
import lynx.dark.callbacks.PictureUploadListener;
import lynx.dark.util.ProfilePictureManager;

final class PictureUploadTask implements Runnable {
    PictureUploadTask(KikRegistrationFragment registrationFragment) {
        this.fragment = registrationFragment;
    }

    final KikRegistrationFragment fragment;

    public final void run() {
        fragment.showProgressDialog(fragment._firstnameField.getResources().getString(R.string.uploading_picture_), false);
        // The fragment is the only PictureUploadListener passed, so it receives the upload's
        // outcome.
        new ProfilePictureManager.UploadTask(fragment.connection, fragment.dataStore, fragment.userAccount, fragment.settingsStore).start(new PictureUploadListener[]{fragment});
    }
}
