/*
 * Robolectric tests of the chat info, display-only chat info and start-group screens, run against
 * the app's ChatServer. Each test seeds the server with a signed-in user and Bob in the roster. It
 * then opens a screen by launching its bundle and building the wrapper activity from the started
 * intent, and drives its views and dialogs. idle runs due main-looper work, and waitForServer also
 * runs work delayed by up to 200 ms, which the tests need before checking server results. started
 * reads and checks the next launched screen.
 */
package lynx.dark.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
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
import lynx.dark.chat.activity.LaunchBundle;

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
public class ChatInfoAndStartGroupTest {
    /**
     * Bob's jid as the server forms it from his username; it is the roster key and the member id.
     */
    static final String BOB = ChatServer.jidOf("bob");
    ChatServer server;
    SimpleFragmentWrapperActivity activity;
    ActivityController<SimpleFragmentWrapperActivity> controller;
    KikStartGroupFragment screen;

    @Before
    public void setUp() {
        server = KikApplication.get().server;
        // The signed-in user; tests that set it to null make the next server call fail.
        server.currentUser = new UserInfo("me", "Me", "Self", "me@example.com");
        bobIs("Bob");
    }

    /** Ends the screen, and with it its pending hashtag check. */
    @After
    public void close() {
        // Every test must have opened a screen, since only open assigns controller.
        controller.destroy();
    }

    /** Bob's roster entry changes, and the server tells of it. */
    void bobIs(String name) {
        ConversationInfo contact = new ConversationInfo(BOB, "bob", name);
        contact.setInRoster(true);
        server.roster.put(BOB, contact);
        // Open screens learn of the change through this event, and idle then lets their redraw
        // run.
        server.contactChanged.fire(server, BOB);
        idle();
    }

    /** Opens the screen the bundle names, or else the one last started. */
    void open(LaunchBundle bundle) {
        // A null bundle reuses whatever the current screen last launched, as when a home-screen
        // button starts another screen.
        if (bundle != null) {
            ActivityLauncher.from(bundle, RuntimeEnvironment.getApplication()).start();
        }
        controller = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        activity = controller.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForServer() {
        // Advances the main looper's clock by 200 ms, running work posted with delays up to that
        // long; tests call it before checking anything the server answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String member(int index) {
        // Reads the child at that index of the members list as text; in openGroup's group of two,
        // Bob is at index 1.
        return ((TextView) ((LinearLayout) activity.findViewById(R.id.chatinfo_members)).getChildAt(index)).getText().toString();
    }

    Group openGroup() {
        KikApplication.get().groupManager.createGroup("#fans", "Fans", Arrays.asList(BOB), true, null);
        waitForServer();
        open(new KikChatInfoFragment.FragmentBundle().setContactJid("fans@groups.chat"));
        return server.groups.get("fans@groups.chat");
    }

    AlertDialog blockDialog() {
        open(new KikChatInfoFragment.FragmentBundle().setContactJid(BOB));
        activity.findViewById(R.id.chatinfo_block).performClick();
        idle();
        // The block button's confirmation dialog, before either of its buttons is pressed.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void contactRedrawsWhenItChanges() {
        open(new KikChatInfoFragment.FragmentBundle().setContactJid(BOB));
        assertEquals("Bob", text(R.id.chatinfo_name));
        bobIs("Bobby");
        assertEquals("Bobby", text(R.id.chatinfo_name));
    }

    @Test
    public void contactOutsideTheRosterShowsItsInfo() {
        // A jid outside the roster still gets a name, here helper, the part before the @.
        open(new KikChatInfoFragment.FragmentBundle().setContactJid("helper@users.chat"));
        assertEquals("helper", text(R.id.chatinfo_name));
    }

    @Test
    public void groupShowsUpdatingThenItsMembersAndRedrawsOnMemberChange() {
        openGroup();
        Dialog updating = ShadowDialog.getLatestDialog();
        // The group screen shows a progress dialog until the server answers. It then shows 2
        // members (the user and Bob), lists Bob, hides the block button, and redraws the member
        // row when Bob is renamed.
        assertTrue(updating instanceof ProgressDialog && updating.isShowing());
        waitForServer();
        assertFalse(updating.isShowing());
        assertEquals("2 members", text(R.id.chatinfo_member_count));
        assertEquals("Bob", member(1));
        assertEquals(View.GONE, activity.findViewById(R.id.chatinfo_block).getVisibility());
        bobIs("Bobby");
        assertEquals("Bobby", member(1));
    }

    @Test
    public void groupInfoOpensTheGroupsCode() {
        openGroup();
        activity.findViewById(R.id.chatinfo_code).performClick();
        // The code button starts KikCodeFragment with the group's jid; started consumes that
        // intent.
        assertEquals("fans@groups.chat", started(KikCodeFragment.class).getString(KikCodeFragment.EXTRA_GROUP_JID));
    }

    @Test
    public void deletedGroupCloses() {
        Group group = openGroup();
        // Marking the group deleted and firing contactChanged closes the screen.
        group.setDeleted(true);
        server.contactChanged.fire(server, group.getJid());
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmedBlockShowsProgressThenBlocks() {
        AlertDialog dialog = blockDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The confirm is recorded as a metric first. The block request then shows its own progress
        // dialog until the server answers, and the button ends up reading Blocked.
        assertEquals("Chat Info Block Tapped", KikApplication.get().metrics.sent.get(0).name);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        waitForServer();
        assertTrue(server.blocked.contains(BOB));
        assertFalse(progress.isShowing());
        assertEquals("Blocked", text(R.id.chatinfo_block));
    }

    @Test
    public void cancelledBlockOnlyDismisses() {
        AlertDialog dialog = blockDialog();
        // Cancel closes the dialog without sending a metric or a block request.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitForServer();
        assertFalse(dialog.isShowing());
        assertTrue(server.blocked.isEmpty() && KikApplication.get().metrics.sent.isEmpty());
    }

    @Test
    public void failedBlockShowsNetworkError() {
        AlertDialog dialog = blockDialog();
        // With no signed-in user the block call fails, and the screen shows that failure's message
        // under a Network Unavailable title.
        server.currentUser = null;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForServer();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Network Unavailable", shadowOf(error).getTitle().toString());
        assertEquals("Not signed in", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        assertTrue(server.blocked.isEmpty());
    }

    @Test
    public void displayOnlyShowsTheGroup() {
        // Display-only info is given a Group object rather than a jid; its only member, Bob, is at
        // index 0.
        Group group = new Group("club@groups.chat", "#club", "Club");
        group.getMemberJids().add(BOB);
        open(new KikDisplayOnlyChatInfoFragment.FragmentBundle().setGroup(group));
        assertEquals("Club", text(R.id.chatinfo_name));
        assertEquals("Bob", member(0));
        assertEquals(View.GONE, activity.findViewById(R.id.chatinfo_block).getVisibility());
    }

    @Test
    public void abTestsScreenGetsTheAppComponent() {
        // An anonymous LaunchBundle names ABTestsFragment directly.
        open(new LaunchBundle(ABTestsFragment.class) { });
        assertSame(KikApplication.get().appComponent, ((ABTestsFragment) activity.getFragment()).appComponent);
    }

    void openStartGroupFromHome() {
        open(new KikConversationsFragment.FragmentBundle());
        activity.findViewById(R.id.home_start_group).performClick();
        // The home button only queues an intent; open(null) builds the start-group screen from it.
        open(null);
        screen = (KikStartGroupFragment) activity.getFragment();
    }

    /** Types the hashtag, then waits for the check that runs 1500 ms after typing stops. */
    void typeAndAwaitCheck(String hashtag) throws InterruptedException {
        // Typing shows a spinner as the right compound drawable (index 2 of left, top, right,
        // bottom) until the check ends.
        screen._groupHashtagEditText.setText(hashtag);
        assertTrue(screen._groupHashtagEditText.getCompoundDrawables()[2] instanceof AnimationDrawable);
        // Polls in real time, up to 100 × 50 ms = 5 s, idling the looper each round until the
        // check has run (hashtagCheckCount is non-zero). waitForServer then lets its reply arrive.
        for (int i = 0; i < 100 && screen.hashtagCheckCount == 0; i++) {
            Thread.sleep(50);
            idle();
        }
        waitForServer();
        assertNull(screen._groupHashtagEditText.getCompoundDrawables()[2]);
    }

    static Bundle started(Class<?> fragment) {
        // Consumes that intent, so a second call sees the next started screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(fragment.getName(), intent.getStringExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_CLASS));
        return intent.getBundleExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_ARGS);
    }

    /**
     * Presses a button on the latest dialog, then runs the work it posts.
     */
    static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void hashtagNormalisesAndAFreeOneIsAccepted() throws InterruptedException {
        openStartGroupFromHome();
        // ab-c becomes #abc: the dash is dropped and a # is prefixed. A field holding only # is
        // cleared to empty.
        typeAndAwaitCheck("ab-c");
        assertEquals("#abc", text(R.id.startgroup_hashtag));
        assertFalse(screen.hashtagRejected);
        // A free hashtag is not rejected and opens no dialog.
        assertNull(ShadowDialog.getLatestDialog());
        screen._groupHashtagEditText.setText("#");
        assertEquals("", text(R.id.startgroup_hashtag));
    }

    @Test
    public void takenHashtagOpensTheUsersGroupInfo() throws InterruptedException {
        openStartGroupFromHome();
        KikApplication.get().groupManager.createGroup("#fans", "Fans", new ArrayList<>(), true, null);
        waitForServer();
        typeAndAwaitCheck("fans");
        // A taken hashtag shows an error. For a group the user is in, the positive button opens
        // that group's chat info by jid.
        assertEquals("#fans is taken", text(R.id.startgroup_hashtag_error));
        click(AlertDialog.BUTTON_POSITIVE);
        waitForServer();
        assertEquals("fans@groups.chat", started(KikChatInfoFragment.class).getString(KikChatInfoFragment.EXTRA_CONTACT_JID));
    }

    @Test
    public void takenHashtagOfAGroupTheUserIsNotInOpensItsDisplayOnlyInfo() throws InterruptedException {
        openStartGroupFromHome();
        server.groups.put("club@groups.chat", new Group("club@groups.chat", "#club", "Club"));
        typeAndAwaitCheck("club");
        // For a group the user is not in, the negative button returns focus to the hashtag field
        // and tapping create asks again. The positive button then opens display-only info by name,
        // and no second group is created.
        click(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(screen._groupHashtagEditText.hasFocus());
        activity.findViewById(R.id.startgroup_create).performClick();
        click(AlertDialog.BUTTON_POSITIVE);
        waitForServer();
        assertEquals("Club", started(KikDisplayOnlyChatInfoFragment.class).getString(KikDisplayOnlyChatInfoFragment.EXTRA_NAME));
        assertEquals(1, server.groups.size());
    }

    @Test
    public void failedHashtagCheckOnlyClearsTheSpinner() throws InterruptedException {
        openStartGroupFromHome();
        server.currentUser = null;
        typeAndAwaitCheck("abc");
        // A failed check (no signed-in user) still counts as one run, rejects nothing and shows no
        // dialog; only the spinner is cleared.
        assertEquals(1, screen.hashtagCheckCount);
        assertFalse(screen.hashtagRejected);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void privacyPreviewAndStatus() {
        openStartGroupFromHome();
        activity.findViewById(R.id.startgroup_privacy).performClick();
        idle();
        // Item 1 of the privacy dialog is Private group. The picture button opens a dialog, and
        // the status button focuses the status field.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals("Private group", text(R.id.startgroup_privacy));
        activity.findViewById(R.id.startgroup_picture).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.startgroup_status).performClick();
        assertTrue(screen.statusEditText.hasFocus());
    }

    @Test
    public void memberGridAddsPickedContactsAndRemovesFromItsMenu() {
        openStartGroupFromHome();
        // Tapping cell 0 of the empty grid starts the contact picker. forwardResult ties the
        // picker's intent to a promise the test resolves with Bob's jid.
        screen._groupMemberGridView.performItemClick(null, 0, 0);
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Promise result = new Promise();
        ActivityLauncher.forwardResult(picker, result);
        Bundle picked = new Bundle();
        picked.putStringArrayList(KikMultiselectContactsListFragment.EXTRA_SELECTED_JIDS, new ArrayList<>(Arrays.asList(BOB)));
        result.resolve(picked);
        assertEquals("Bob", screen._groupMemberGridView.getAdapter().getItem(0));
        // Tapping Bob's cell logs a metric and opens a menu whose item 0 removes him, leaving one
        // item in the grid.
        screen._groupMemberGridView.performItemClick(null, 0, 0);
        idle();
        assertEquals("Chat Info Group Member Tapped", KikApplication.get().metrics.sent.get(0).name);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        assertEquals(1, screen._groupMemberGridView.getAdapter().getCount());
    }

    @Test
    public void createdGroupOpensItsChat() {
        openStartGroupFromHome();
        // Adds Bob straight to members, without going through the picker.
        screen.members.add(server.roster.get(BOB));
        screen._groupHashtagEditText.setText("abc");
        ((TextView) activity.findViewById(R.id.startgroup_name)).setText("ABC");
        activity.findViewById(R.id.startgroup_create).performClick();
        waitForServer();
        Group group = server.groups.get("abc@groups.chat");
        assertEquals("ABC", group.getDisplayName());
        // The jid follows from the hashtag abc, and the members list the user before Bob. The new
        // chat opens with the group's jid as its query, and this screen finishes.
        assertEquals(Arrays.asList(ChatServer.jidOf("me"), BOB), new ArrayList<>(group.getMemberJids()));
        assertEquals(group.getJid(), started(KikChatFragment.class).getString(KikChatFragment.EXTRA_QUERY));
        assertTrue(activity.isFinishing());
    }
}
