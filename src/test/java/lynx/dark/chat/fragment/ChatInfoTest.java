package lynx.dark.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.Arrays;

import kik.core.ChatServer;
import kik.core.model.ConversationInfo;
import kik.core.model.Group;
import kik.core.model.UserInfo;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;
import lynx.dark.chat.activity.LaunchBundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatInfoTest {
    private final String bobJid = ChatServer.jidOf("bob");
    private ChatServer server;
    private SimpleFragmentWrapperActivity activity;

    @Before
    public void setUp() {
        server = KikApplication.get().server;
        server.currentUser = new UserInfo("me", "Me", "Self", "me@example.com");
        addToRoster(bobJid, "Bob");
    }

    private void addToRoster(String jid, String name) {
        ConversationInfo contact = new ConversationInfo(jid, "bob", name);
        contact.setInRoster(true);
        server.roster.put(jid, contact);
    }

    private void open(LaunchBundle bundle) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityLauncher.from(bundle, app).start();
        activity = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForServer() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String memberName(int index) {
        return ((TextView) ((LinearLayout) activity.findViewById(R.id.chatinfo_members)).getChildAt(index)).getText().toString();
    }

    private Group createGroup() {
        KikApplication.get().groupManager.createGroup("#fans", "Fans", Arrays.asList(bobJid));
        waitForServer();
        return server.groups.get("fans@groups.chat");
    }

    private AlertDialog confirmBlock() {
        open(new KikChatInfoFragment.FragmentBundle().setContactJid(bobJid));
        activity.findViewById(R.id.chatinfo_block).performClick();
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void contactRedrawsWhenItChanges() {
        open(new KikChatInfoFragment.FragmentBundle().setContactJid(bobJid));
        assertEquals("Bob", text(R.id.chatinfo_name));
        assertEquals("bob", text(R.id.chatinfo_username));
        assertEquals(View.GONE, activity.findViewById(R.id.chatinfo_member_count).getVisibility());
        addToRoster(bobJid, "Bobby");
        server.contactChanged.fire(server, bobJid);
        idle();
        assertEquals("Bobby", text(R.id.chatinfo_name));
    }

    @Test
    public void groupShowsUpdatingThenMembersAndRedrawsOnMemberChange() {
        Group group = createGroup();
        open(new KikChatInfoFragment.FragmentBundle().setContactJid(group.getJid()));
        Dialog updating = ShadowDialog.getLatestDialog();
        assertTrue(updating instanceof ProgressDialog && updating.isShowing());
        waitForServer();
        assertFalse(updating.isShowing());
        assertEquals("Fans", text(R.id.chatinfo_name));
        assertEquals("#fans", text(R.id.chatinfo_username));
        assertEquals("2 members", text(R.id.chatinfo_member_count));
        assertEquals(ChatServer.jidOf("me"), memberName(0));
        assertEquals("Bob", memberName(1));
        assertEquals(View.GONE, activity.findViewById(R.id.chatinfo_block).getVisibility());
        addToRoster(bobJid, "Bobby");
        server.contactChanged.fire(server, bobJid);
        idle();
        assertEquals("Bobby", memberName(1));
    }

    @Test
    public void deletedGroupCloses() {
        Group group = createGroup();
        open(new KikChatInfoFragment.FragmentBundle().setContactJid(group.getJid()));
        waitForServer();
        assertFalse(activity.isFinishing());
        group.setDeleted(true);
        server.contactChanged.fire(server, group.getJid());
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmedBlockShowsProgressThenBlocks() {
        AlertDialog dialog = confirmBlock();
        assertEquals("Block Bob?", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Chat Info Block Tapped", KikApplication.get().metrics.sent.get(0).name);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        assertTrue(server.blocked.isEmpty());
        waitForServer();
        assertTrue(server.blocked.contains(bobJid));
        assertFalse(progress.isShowing());
        Button block = (Button) activity.findViewById(R.id.chatinfo_block);
        assertEquals("Blocked", block.getText().toString());
        assertFalse(block.isEnabled());
    }

    @Test
    public void cancelledBlockOnlyDismisses() {
        AlertDialog dialog = confirmBlock();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitForServer();
        assertFalse(dialog.isShowing());
        assertTrue(server.blocked.isEmpty());
        assertTrue(KikApplication.get().metrics.sent.isEmpty());
    }

    @Test
    public void failedBlockShowsNetworkError() {
        AlertDialog dialog = confirmBlock();
        server.currentUser = null;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForServer();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Network Unavailable", shadowOf(error).getTitle().toString());
        assertEquals("Not signed in", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        assertTrue(server.blocked.isEmpty());
        assertTrue(((Button) activity.findViewById(R.id.chatinfo_block)).isEnabled());
    }

    @Test
    public void displayOnlyShowsTheGroup() {
        Group group = new Group("club@groups.chat", "#club", "Club");
        group.getMemberJids().addAll(Arrays.asList(bobJid, ChatServer.jidOf("carol")));
        open(new KikDisplayOnlyChatInfoFragment.FragmentBundle().setGroup(group));
        assertEquals("Club", text(R.id.chatinfo_name));
        assertEquals("#club", text(R.id.chatinfo_username));
        assertEquals("Bob", memberName(0));
        assertEquals(ChatServer.jidOf("carol"), memberName(1));
        assertEquals(View.GONE, activity.findViewById(R.id.chatinfo_block).getVisibility());
    }

    @Test
    public void abTestsScreenGetsTheAppComponent() {
        open(new LaunchBundle(ABTestsFragment.class) { });
        assertSame(KikApplication.get().appComponent, ((ABTestsFragment) activity.getFragment()).appComponent);
    }
}
