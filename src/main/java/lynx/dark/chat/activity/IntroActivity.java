package lynx.dark.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import lynx.dark.chat.KikApplication;
import lynx.dark.chat.fragment.KikConversationsFragment;
import lynx.dark.chat.fragment.KikRegistrationFragment;

/**
 * The launcher: opens the registration screen while no account is registered, else the home
 * screen.
 */
public class IntroActivity extends Activity {
    public static Context context_LYNX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context_LYNX = this;
        LaunchBundle screen = KikApplication.get().userAccount.getUserInfo() == null
                ? new KikRegistrationFragment.FragmentBundle() : new KikConversationsFragment.FragmentBundle();
        ActivityLauncher.from(screen, this).start();
        finish();
    }
}
