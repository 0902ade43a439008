package lynx.dark.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kik.events.Promise;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import kik.core.ChatServer;
import kik.core.model.ConversationInfo;
import kik.core.model.Group;
import kik.core.model.UserInfo;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartGroupTest {
    private final String bobJid = ChatServer.jidOf("bob");
    private final Application app = RuntimeEnvironment.getApplication();
    private ChatServer server;
    private ActivityController<SimpleFragmentWrapperActivity> controller;
    private SimpleFragmentWrapperActivity activity;
    private KikStartGroupFragment screen;

    @Before
    public void openFromHome() {
        server = KikApplication.get().server;
        server.currentUser = new UserInfo("me", "Me", "Self", "me@example.com");
        ConversationInfo bob = new ConversationInfo(bobJid, "bob", "Bob");
        bob.setInRoster(true);
        server.roster.put(bobJid, bob);
        ActivityLauncher.from(new KikConversationsFragment.FragmentBundle(), app).start();
        Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, shadowOf(app).getNextStartedActivity()).setup().get()
                .findViewById(R.id.home_start_group).performClick();
        controller = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        activity = controller.get();
        idle();
        screen = (KikStartGroupFragment) activity.getFragment();
    }

    /** Ends the screen, and with it its pending hashtag check. */
    @After
    public void close() {
        controller.destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForServer() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** Types the hashtag, then waits for the check that runs 1500 ms after typing stops. */
    private void typeAndAwaitCheck(String hashtag) throws InterruptedException {
        screen._groupHashtagEditText.setText(hashtag);
        assertTrue(spinner() instanceof AnimationDrawable);
        for (int i = 0; i < 100 && screen.hashtagCheckCount == 0; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(1, screen.hashtagCheckCount);
        waitForServer();
        assertNull(spinner());
    }

    private Object spinner() {
        return screen._groupHashtagEditText.getCompoundDrawables()[2];
    }

    private Intent started(Class<?> fragment) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(fragment.getName(), intent.getStringExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_CLASS));
        return intent;
    }

    private static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void hashtagNormalisesAndAFreeOneIsAccepted() throws InterruptedException {
        typeAndAwaitCheck("ab-c");
        assertEquals("#abc", screen._groupHashtagEditText.getText().toString());
        assertFalse(screen.hashtagRejected);
        assertNull(ShadowDialog.getLatestDialog());
        screen._groupHashtagEditText.setText("#");
        assertEquals("", screen._groupHashtagEditText.getText().toString());
    }

    @Test
    public void takenHashtagOpensTheUsersGroupInfo() throws InterruptedException {
        KikApplication.get().groupManager.createGroup("#fans", "Fans", new ArrayList<>());
        waitForServer();
        typeAndAwaitCheck("fans");
        assertTrue(screen.hashtagRejected);
        assertEquals("#fans is taken", ((TextView) activity.findViewById(R.id.startgroup_hashtag_error)).getText().toString());
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForServer();
        Intent intent = started(KikChatInfoFragment.class);
        assertEquals("fans@groups.chat", intent.getBundleExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_ARGS).getString(KikChatInfoFragment.EXTRA_CONTACT_JID));
    }

    @Test
    public void takenHashtagOfAGroupTheUserIsNotInOpensItsDisplayOnlyInfo() throws InterruptedException {
        server.groups.put("club@groups.chat", new Group("club@groups.chat", "#club", "Club"));
        typeAndAwaitCheck("club");
        latest().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(screen._groupHashtagEditText.hasFocus());
        assertEquals(5, screen._groupHashtagEditText.getSelectionStart());
        activity.findViewById(R.id.startgroup_create).performClick();
        idle();
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForServer();
        Intent intent = started(KikDisplayOnlyChatInfoFragment.class);
        assertEquals("Club", intent.getBundleExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_ARGS).getString(KikDisplayOnlyChatInfoFragment.EXTRA_NAME));
        assertEquals(1, server.groups.size());
    }

    @Test
    public void failedHashtagCheckOnlyClearsTheSpinner() throws InterruptedException {
        server.currentUser = null;
        typeAndAwaitCheck("abc");
        assertFalse(screen.hashtagRejected);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, activity.findViewById(R.id.startgroup_hashtag_error).getVisibility());
    }

    @Test
    public void privacyPreviewAndStatus() {
        activity.findViewById(R.id.startgroup_privacy).performClick();
        idle();
        shadowOf(latest()).clickOnItem(1);
        idle();
        assertFalse(screen.groupPublic);
        assertEquals("Private group", ((TextView) activity.findViewById(R.id.startgroup_privacy)).getText().toString());
        activity.findViewById(R.id.startgroup_picture).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        activity.findViewById(R.id.startgroup_status).performClick();
        assertEquals(View.VISIBLE, screen.statusEditText.getVisibility());
        assertTrue(screen.statusEditText.hasFocus());
    }

    @Test
    public void memberGridAddsPickedContactsAndRemovesFromItsMenu() {
        screen._groupMemberGridView.performItemClick(null, 0, 0);
        Intent picker = started(KikMultiselectContactsListFragment.class);
        Promise result = new Promise();
        ActivityLauncher.forwardResult(picker, result);
        Bundle picked = new Bundle();
        picked.putStringArrayList(KikMultiselectContactsListFragment.EXTRA_SELECTED_JIDS, new ArrayList<>(Arrays.asList(bobJid)));
        result.resolve(picked);
        assertEquals(2, screen._groupMemberGridView.getAdapter().getCount());
        assertEquals("Bob", screen._groupMemberGridView.getAdapter().getItem(0));
        screen._groupMemberGridView.performItemClick(null, 0, 0);
        idle();
        assertEquals("Chat Info Group Member Tapped", KikApplication.get().metrics.sent.get(0).name);
        shadowOf(latest()).clickOnItem(0);
        idle();
        assertEquals(1, screen._groupMemberGridView.getAdapter().getCount());
    }

    @Test
    public void createdGroupOpensItsChat() {
        screen.members.add(server.roster.get(bobJid));
        screen._groupHashtagEditText.setText("abc");
        ((TextView) activity.findViewById(R.id.startgroup_name)).setText("ABC");
        activity.findViewById(R.id.startgroup_create).performClick();
        waitForServer();
        Group group = server.groups.get("abc@groups.chat");
        assertEquals("ABC", group.getDisplayName());
        assertEquals(Arrays.asList(ChatServer.jidOf("me"), bobJid), new ArrayList<>(group.getMemberJids()));
        Intent chat = started(KikChatFragment.class);
        assertEquals(group.getJid(), chat.getBundleExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_ARGS).getString(KikChatFragment.EXTRA_QUERY));
        assertTrue(activity.isFinishing());
    }
}
