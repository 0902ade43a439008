package lynx.dark.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.kik.metrics.Metrics;

import kik.core.model.UserInfo;

/** Shares content from the app with other apps. */
public final class ExportUtil {
    private ExportUtil() {
    }

    /** Saves the image to the pictures and offers it, with the text and subject, to the apps that send. */
    public static void shareImage(UserInfo user, Activity activity, Metrics analytics, Bitmap image, String text, String ref, String subject, String colourName) {
        String url = MediaStore.Images.Media.insertImage(activity.getContentResolver(), image, subject, text);
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, Uri.parse(url))
                .putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(Intent.createChooser(send, subject));
        analytics.event("Code Shared").put("Username", user.username).put("Colour", colourName).send();
    }
}
