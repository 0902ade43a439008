/*
 * Robolectric tests that IntroActivity, once set up, starts the wrapper activity with the
 * registration screen when no account exists and with the conversations screen once one is
 * registered. The screen is read from the started intent's fragment-class extra.
 */
package lynx.dark.chat.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import kik.core.model.UserInfo;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.fragment.KikConversationsFragment;
import lynx.dark.chat.fragment.KikRegistrationFragment;
import lynx.dark.chat.fragment.SimpleFragmentWrapperActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    private String startedScreen() {
        Activity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // Setup also stores the activity in the static IntroActivity.context_LYNX, and this is
        // checked on every run.
        assertSame(intro, IntroActivity.context_LYNX);
        Intent started = shadowOf(intro).getNextStartedActivity();
        return started.getStringExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_CLASS);
    }

    @Test
    public void opensRegistrationWithoutAnAccount() {
        assertEquals(KikRegistrationFragment.class.getName(), startedScreen());
    }

    @Test
    public void opensHomeOnceAnAccountIsRegistered() {
        // Registering through the app's server before the activity is built is what changes the
        // screen it starts.
        KikApplication.get().server.register(new UserInfo("alice", "Alice", "Liddell", "alice@mail.com"), "secret1");
        assertEquals(KikConversationsFragment.class.getName(), startedScreen());
    }
}
