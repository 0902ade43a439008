/*
 * Tests the suggested chats screen. The screen lists the chat store's suggested entries, reports
 * view and click metrics, and opens either a chat or a profile when a row is tapped. setUp fills
 * chatStore.suggested with three entries. One test reaches the screen from the home button; the
 * other opens it directly with a delayed answer to check the load timeout and the later display on
 * resume.
 */
package lynx.dark.chat.fragment;

import static lynx.dark.chat.fragment.SharingAndPickersTest.contact;
import static lynx.dark.chat.fragment.SharingAndPickersTest.idle;
import static lynx.dark.chat.fragment.SharingAndPickersTest.openNext;
import static lynx.dark.chat.fragment.SharingAndPickersTest.screen;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.kik.metrics.Metrics;

import java.time.Duration;
import java.util.Arrays;

import kik.core.interfaces.ChatStore;
import kik.core.model.ConversationInfo;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class KikPromotedChatsFragmentTest {
    private ChatStore chatStore;

    private static ConversationInfo suggestion(String username, boolean bot) {
        // Builds an entry whose JID is made from the username and whose two name strings are the
        // username, flagged as a bot or not.
        ConversationInfo info = new ConversationInfo(username + "@users.chat", username, username);
        info.setBot(bot);
        return info;
    }

    @Before
    public void setUp() {
        chatStore = KikApplication.get().chatStore;
        // Makes news a roster contact; the tap checks expect that row to open a chat and the click
        // metric to report Is Contact as true.
        ConversationInfo news = contact("news", true);
        news.setInRoster(true);
        chatStore.suggested.addAll(Arrays.asList(suggestion("trivia", true), suggestion("news", true), suggestion("sam", false)));
    }

    private static Intent tap(KikPromotedChatsFragment fragment, int position) {
        // Clicks a row through the list's shadow and returns the intent that click started from
        // the application.
        shadowOf(fragment._contactsList).performItemClick(position);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Joins the started fragment class and one string from its argument bundle, so one assertion
     * checks both.
     */
    private static String opened(Intent intent, String extra) {
        return intent.getStringExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_CLASS) + " "
                + intent.getBundleExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_ARGS).getString(extra);
    }

    @Test
    public void homeButtonListsSuggestionsAndTapsOpenChatOrProfile() {
        ActivityLauncher.from(new KikConversationsFragment.FragmentBundle(), RuntimeEnvironment.getApplication()).start();
        KikConversationsFragment home = screen(openNext());
        home.getView().findViewById(R.id.home_suggested_chats).performClick();
        KikPromotedChatsFragment fragment = screen(openNext());
        assertEquals(3, fragment._contactsList.getCount());
        // With no answer delay the load finishes before the screen is read, so the state is
        // LOADED.
        assertSame(KikSponsoredBaseFragment.LoadState.LOADED, fragment.sponsorState);
        Metrics.Event view = KikApplication.get().metrics.sent.get(0);
        assertEquals("Suggested Chat View", view.name);
        assertArrayEquals(new Object[] {"trivia", "news", "sam"}, (Object[]) view.properties.get("Bots"));
        // All three positions, 0, 1 and 2, are expected in pendingPositions in list order.
        assertEquals(Arrays.asList(0, 1, 2), fragment.pendingPositions);

        // trivia, a bot outside the roster, opens KikChatInfoFragment for its JID. news, a roster
        // bot, and sam, a non-bot, open KikChatFragment with the JID as query.
        assertEquals(KikChatInfoFragment.class.getName() + " trivia@users.chat", opened(tap(fragment, 0), KikChatInfoFragment.EXTRA_CONTACT_JID));
        assertEquals(KikChatFragment.class.getName() + " news@users.chat", opened(tap(fragment, 1), KikChatFragment.EXTRA_QUERY));
        assertEquals(KikChatFragment.class.getName() + " sam@users.chat", opened(tap(fragment, 2), KikChatFragment.EXTRA_QUERY));
        // Index 2 of the sent events is read as a click event marked as a contact.
        Metrics.Event click = KikApplication.get().metrics.sent.get(2);
        assertEquals("Suggested Chat Click", click.name);
        assertEquals(true, click.properties.get("Is Contact"));
    }

    @Test
    public void slowSuggestionsTimeOutAndShowOnceTheScreenResumes() {
        // A 30000 ms answer delay is expected to outlast LOAD_TIMEOUT_MS, so advancing the clock
        // by that timeout leaves the list empty and the state TIMED_OUT.
        chatStore.answerDelayMs = 30000;
        ActivityLauncher.from(new KikPromotedChatsFragment.FragmentBundle(), RuntimeEnvironment.getApplication()).start();
        ActivityController<SimpleFragmentWrapperActivity> controller = openNext();
        KikPromotedChatsFragment fragment = screen(controller);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(KikPromotedChatsFragment.LOAD_TIMEOUT_MS));
        assertSame(KikSponsoredBaseFragment.LoadState.TIMED_OUT, fragment.sponsorState);
        assertEquals(0, fragment._contactsList.getCount());
        // While the screen is paused, the answer that arrives after 30 seconds is not shown; it
        // appears only once the controller resumes and the looper is drained.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, fragment._contactsList.getCount());
        controller.resume();
        idle();
        assertSame(KikSponsoredBaseFragment.LoadState.LOADED, fragment.sponsorState);
        assertEquals(3, fragment._contactsList.getCount());
    }
}
