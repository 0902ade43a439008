/*
 * Checks that the conversations screen lists each roster entry of the shared server by its display
 * name. The test fills the roster, starts the screen through its launcher, builds the started
 * activity, drains the main looper and reads the list adapter.
 */
package lynx.dark.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import kik.core.ChatServer;
import kik.core.model.ConversationInfo;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KikConversationsFragmentTest {
    @Test
    public void listsTheConversationsOfTheAccount() {
        ChatServer server = KikApplication.get().server;
        // Entries are keyed by the value jidOf returns, and the adapter is expected to yield
        // display names in the order checked below.
        server.roster.put(ChatServer.jidOf("bob"), new ConversationInfo(ChatServer.jidOf("bob"), "bob", "Bob Stone"));
        server.roster.put(ChatServer.jidOf("eve"), new ConversationInfo(ChatServer.jidOf("eve"), "eve", "Eve Moss"));
        ActivityLauncher.from(new KikConversationsFragment.FragmentBundle(), RuntimeEnvironment.getApplication()).start();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SimpleFragmentWrapperActivity activity = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, intent).setup().get();
        // Draining the looper first lets work posted to the main thread run before the counts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ((KikConversationsFragment) activity.getFragment()).conversationsList;
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Bob Stone", list.getAdapter().getItem(0));
        assertEquals("Eve Moss", list.getAdapter().getItem(1));
    }
}
