/*
 * Copies a file into the public pictures or movies folder and reports the copy through a promise
 * that is already settled when returned. Files over the size limit fail it with
 * FileTooLargeException, and I/O errors fail it with the IOException. trackSave logs each save's
 * outcome to metrics.
 */
package lynx.dark.util;

import android.os.Environment;

import com.kik.events.Promise;
import com.kik.metrics.Metrics;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import lynx.dark.FileTooLargeException;

/** Saves message content to the gallery and logs each save. */
public final class GalleryUtils {
    /** The largest file the gallery takes. */
    static final long MAX_SAVE_BYTES = 100L * 1024 * 1024;

    private GalleryUtils() {
    }

    public static void trackSave(Metrics metrics, boolean success, String appId, boolean saveToGallery, boolean fromChat) {
        // Sends Success, App ID and To Gallery with the event.
        metrics.event("Content Saved").put("Success", success).put("App ID", appId).put("To Gallery", saveToGallery).send();
    }

    /** Copies the file into the pictures or movies folder; the promise gets the copy. */
    public static Promise saveToGallery(File source, boolean video) {
        Promise promise = new Promise();
        File folder = Environment.getExternalStoragePublicDirectory(video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        try {
            // The limit is 104,857,600 bytes; a file of exactly that size is still copied.
            if (source.length() > MAX_SAVE_BYTES) {
                // The exception carries the name the copy would have had.
                throw new FileTooLargeException(source.getName() + (video ? ".mp4" : ".jpg"));
            }
            // The result of mkdirs is not checked; a folder that cannot be made surfaces as an
            // IOException from the copy.
            folder.mkdirs();
            // The extension is appended to the source name by kind: a source named "a" becomes
            // "a.jpg", or "a.mp4" for a video.
            File copy = new File(folder, source.getName() + (video ? ".mp4" : ".jpg"));
            // A file of the same name already in the folder is overwritten.
            Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            promise.resolve(copy);
        } catch (IOException | FileTooLargeException e) {
            promise.fail(e);
        }
        return promise;
    }
}
