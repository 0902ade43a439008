package kik.core.content;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Stand-in for the chat client's content storage: content files by uid in the app's files. */
public class ContentStorage {
    final File directory;
    final Context context;

    public ContentStorage(Context context) {
        this.context = context;
        directory = new File(context.getFilesDir(), "content");
    }

    /** Writes the content under its uid; the flags are the client's storage options. */
    public void saveContent(String uid, byte[] data, boolean local, boolean encrypted, boolean temporary) {
        directory.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(directory, uid))) {
            out.write(data);
        } catch (IOException e) {
            new File(directory, uid).delete();
        }
    }

    /** The file of the content with this uid; null when none is stored. */
    public File getContentFile(String uid, boolean local) {
        File file = new File(directory, uid);
        return file.isFile() ? file : null;
    }

    public void scanMediaFile(File file) {
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
