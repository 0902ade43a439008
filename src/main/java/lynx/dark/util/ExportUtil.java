/*
 * Sends a username as plain text, or a code image as a PNG with text and subject, through the
 * system app chooser. The image is written to the cache folder and handed over as a content URI
 * that SharedImageProvider serves back by file name; a failed write is logged and nothing is
 * shared.
 */
package lynx.dark.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;
import com.kik.metrics.Metrics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kik.core.model.UserInfo;

/** Shares content from the app with other apps. */
public final class ExportUtil {
    private ExportUtil() {
    }

    /** Offers the username to the apps that take shared text. */
    public static void shareUsername(UserInfo user, Context context, AppComponent appComponent, CacheManager cacheManager) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, user.username);
        // The chooser gets a null title, so the system shows its default one.
        context.startActivity(Intent.createChooser(send, null));
    }

    /** Offers the image, with the text and subject, to the apps that send; the share is logged. */
    public static void shareImage(UserInfo user, Activity activity, Metrics analytics, Bitmap image, String text, String ref, String subject, String colourName) {
        // A millisecond timestamp in the name gives each share its own cache file.
        File file = new File(activity.getCacheDir(), "code_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // On a failed write nothing is shared and no analytics event is sent.
            ErrorLogger.log(e);
            return;
        }
        // The URI's path is just the file name, which SharedImageProvider.openFile turns back into
        // the cache file; the read grant lets the receiving app open it.
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, new Uri.Builder().scheme("content").authority(SharedImageProvider.AUTHORITY).path(file.getName()).build())
                .putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, subject));
        // Sent once the chooser starts, whether or not the user then picks an app.
        analytics.event("Code Shared").put("Username", user.username).put("Colour", colourName).send();
    }
}
