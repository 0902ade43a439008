package lynx.dark.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import kik.core.ChatServer;
import lynx.dark.chat.KikApplication;

/**
 * Keeps the user's profile picture in the app's files; each change goes to the user's profile and
 * is announced through the server's contactChanged event.
 */
public class PictureManager {
    private static final PictureManager instance = new PictureManager();

    /** A picture save that can be called off. */
    public interface SaveTask {
        boolean cancel(boolean mayInterruptIfRunning);
    }

    public static PictureManager getInstance() {
        return instance;
    }

    public void save(Context context, byte[] picture) {
        File file = file(context);
        // Each save overwrites the same file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(picture);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // Announced only after the write succeeded. A failed write throws, and no change is
        // announced.
        changed(Uri.fromFile(file).toString());
    }

    public static void clear() {
        // The change is announced with a null url whether or not a file was there.
        file(KikApplication.app_LYNX).delete();
        changed(null);
    }

    private static File file(Context context) {
        return new File(context.getFilesDir(), "profile_picture");
    }

    private static void changed(String photoUrl) {
        ChatServer server = KikApplication.get().server;
        server.currentUser.photoUrl = photoUrl;
        // The event carries the current user's jid.
        server.contactChanged.fire(instance, ChatServer.jidOf(server.currentUser.username));
    }
}
