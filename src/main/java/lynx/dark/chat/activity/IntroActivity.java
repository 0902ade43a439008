package lynx.dark.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import lynx.dark.chat.KikApplication;
import lynx.dark.chat.fragment.KikConversationsFragment;
import lynx.dark.chat.fragment.KikRegistrationFragment;
import lynx.dark.chat.fragment.SendToFragment;

/**
 * The launcher: opens the registration screen while no account is registered, else the home
 * screen, or the send-to screen for text or one image shared from another app.
 */
public class IntroActivity extends Activity {
    public static Context context_LYNX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context_LYNX = this;
        // No user info means no registered account, so registration is shown even for a share.
        LaunchBundle screen = KikApplication.get().userAccount.getUserInfo() == null
                ? new KikRegistrationFragment.FragmentBundle()
                : Intent.ACTION_SEND.equals(getIntent().getAction()) ? shared() : new KikConversationsFragment.FragmentBundle();
        ActivityLauncher.from(screen, this).start();
        // Finished at once, so this activity does not stay in the back stack.
        finish();
    }

    /** The shared image's Uri or else the shared text, from the app that shared it. */
    private LaunchBundle shared() {
        // When both a stream and text are sent, the image is used.
        Uri image = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        // The sender's host may be null when no referrer is known.
        Uri from = getReferrer();
        return new SendToFragment.SendToBundle().setContent(from == null ? null : from.getHost(),
                image != null ? image.toString() : getIntent().getStringExtra(Intent.EXTRA_TEXT));
    }
}
