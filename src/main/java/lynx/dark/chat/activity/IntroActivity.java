package lynx.dark.chat.activity;

import android.app.Activity;
import android.content.Context;

/** The launcher activity (issue 3 owns it); settings start links through its context. */
public class IntroActivity extends Activity {
    public static Context context_LYNX;
}
