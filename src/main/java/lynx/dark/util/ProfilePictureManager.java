package lynx.dark.util;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.io.IOException;
import java.io.InputStream;

import kik.core.interfaces.DataStore;
import kik.core.interfaces.UserAccount;
import kik.core.managers.SettingsStore;
import kik.core.network.Connection;
import lynx.dark.callbacks.PictureUploadListener;
import lynx.dark.chat.KikApplication;

/**
 * Lets the user pick a profile picture with the system picker and uploads the picked one.
 */
public class ProfilePictureManager {
    /**
     * Callers compare the request code in onActivityResult against this value.
     */
    public static final int REQUEST_PICK_PICTURE = 0x7e1;
    private static final ProfilePictureManager instance = new ProfilePictureManager();

    private Uri picture;

    public static ProfilePictureManager getInstance() {
        return instance;
    }

    /** Starts the system picker for an image; the picked one reaches the fragment's onActivityResult. */
    public void choosePicture(Fragment fragment, FragmentActivity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityFromFragment(fragment, intent, REQUEST_PICK_PICTURE);
    }

    /** Keeps the picked picture for the next upload. */
    public void setPicture(Uri picture) {
        // Held on the singleton, so every screen shares one pick and the latest pick wins.
        this.picture = picture;
    }

    /** Uploads the picked picture to the chat service and tells each listener how it ended. */
    public static class UploadTask {
        private final Connection connection;

        public UploadTask(Connection connection, DataStore dataStore, UserAccount userAccount, SettingsStore settingsStore) {
            this.connection = connection;
        }

        public void start(PictureUploadListener[] listeners) {
            String url = null;
            IOException error = null;
            // Runs on the calling thread and reads the whole picture into memory. setPicture must
            // have been called first.
            try (InputStream in = KikApplication.get().getContentResolver().openInputStream(instance.picture)) {
                url = connection.server.uploadPicture(in.readAllBytes());
            } catch (IOException e) {
                error = e;
            }
            for (PictureUploadListener listener : listeners) {
                // Every listener hears the same outcome. Only IOException is caught here; any
                // other error escapes before any listener is told.
                if (error == null) {
                    listener.onPictureUploaded(url);
                } else {
                    listener.onPictureUploadFailed(error);
                }
            }
        }
    }
}
