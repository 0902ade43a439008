package lynx.dark.util;

import android.content.Context;
import android.content.Intent;

import com.kik.android.AppComponent;
import com.kik.cache.CacheManager;

import kik.core.model.UserInfo;

/** Hands the user's details to other apps. */
public class ExportUtil {
    /** Offers the username to the apps that take shared text. */
    public static void shareUsername(UserInfo user, Context context, AppComponent appComponent, CacheManager cacheManager) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, user.username);
        context.startActivity(Intent.createChooser(send, null));
    }
}
