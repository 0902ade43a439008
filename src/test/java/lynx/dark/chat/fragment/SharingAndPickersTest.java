/*
 * Runs end-to-end tests of the sharing and picker screens: send-to, select-user, compose,
 * pick-users, pick-contact, permissions and multiselect. Each test adds roster entries with
 * contact() or group(), then opens a screen with open(), which starts it for a result and keeps
 * the promise in the static caller. Screens that a screen launches in turn are built from the next
 * recorded intent by openNext(). A sent message is checked by reading the first row of
 * messagesTable in the server database. Results returned by a finishing screen are read back from
 * caller.
 */
package lynx.dark.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.kik.cards.util.UserDataParcelable;
import com.kik.events.Promise;

import java.util.Arrays;
import java.util.concurrent.CancellationException;

import kik.core.ChatServer;
import kik.core.model.ConversationInfo;
import kik.core.model.Group;
import kik.core.model.UserInfo;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;
import lynx.dark.chat.activity.IntroActivity;
import lynx.dark.chat.activity.LaunchBundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SharingAndPickersTest {
    /**
     * Static and overwritten by every open() call, so it always holds the promise of the most
     * recently opened top-level screen; screens reached through openNext() do not change it.
     */
    static Promise caller;
    ChatServer server;

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the oldest intent the shadow application has recorded and not yet handed out, so it
     * must be called once for each screen launched, in launch order. It idles after setup so that
     * work posted during creation has already run.
     */
    static ActivityController<SimpleFragmentWrapperActivity> openNext() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SimpleFragmentWrapperActivity> controller = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, intent).setup();
        idle();
        return controller;
    }

    /**
     * Unchecked cast: the type is inferred from the assignment, so a mismatch shows up as a
     * ClassCastException where the result is assigned, not in this method.
     */
    static <T> T screen(ActivityController<SimpleFragmentWrapperActivity> controller) {
        return (T) controller.get().getFragment();
    }

    static <T> T open(LaunchBundle bundle) {
        caller = ActivityLauncher.from(bundle, RuntimeEnvironment.getApplication()).startForResult();
        return screen(openNext());
    }

    /**
     * Registers the contact in the roster under ChatServer.jidOf(username), with the upper-cased
     * username as its display name, so "bob" is listed as "BOB". A second call with the same
     * username replaces the entry.
     */
    static ConversationInfo contact(String username, boolean bot) {
        ConversationInfo info = new ConversationInfo(ChatServer.jidOf(username), username, username.toUpperCase());
        info.setBot(bot);
        KikApplication.get().server.roster.put(info.getJid(), info);
        return info;
    }

    /**
     * Needs the fragment's view to exist, which holds only after the host activity's setup.
     */
    static String text(KikScopedDialogFragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() {
        server = KikApplication.get().server;
    }

    /**
     * Columns come back in the order partner_jid (0), body (1), app_id (2), content_id (3). Only
     * the first row is read, the assertion fails when the table is empty, and the caller has to
     * close the cursor.
     */
    private Cursor sentMessage() {
        Cursor cursor = server.database.rawQuery("SELECT partner_jid, body, app_id, content_id FROM messagesTable", null);
        assertTrue(cursor.moveToFirst());
        return cursor;
    }

    @Test
    public void sharedContentGoesToTheContactPicked() {
        // A bot contact; even after alice is added, the picker later lists only one row.
        contact("robo", true);
        SendToFragment send = open(new SendToFragment.SendToBundle().setContent("com.example.photos", "content://photos/7"));
        assertEquals("content://photos/7", text(send, R.id.pick_shared_content));
        // Send stays disabled until a contactChanged event arrives; contact() on the next line
        // adds alice and supplies the jid for that event.
        assertFalse(send.sendButton.isEnabled());
        server.contactChanged.fire(server, contact("alice", false).getJid());
        assertTrue(send.sendButton.isEnabled());
        send.sendButton.performClick();
        idle();
        KikSelectUserFragment select = screen(openNext());
        assertEquals(1, select.list.getCount());
        shadowOf(select.list).performItemClick(0);
        idle();
        try (Cursor row = sentMessage()) {
            assertEquals("alice@users.chat", row.getString(0));
            assertEquals("com.example.photos", row.getString(2));
            assertEquals(send.sharedContent.getContentId(), row.getString(3));
        }
        assertTrue(send.getActivity().isFinishing());
    }

    @Test
    public void textSharedFromAnotherAppIsSent() {
        // Registers a signed-up user before the share arrives, because this share enters through
        // IntroActivity rather than through a direct launch.
        server.register(new UserInfo("ann", "Ann", "Lee", "ann@example.com"), "secret1");
        contact("alice", false);
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi")
                .putExtra(Intent.EXTRA_REFERRER_NAME, "android-app://com.example.notes");
        // Asks the package manager which activity handles this share and addresses the intent to
        // it; IntroActivity then forwards to the send screen, which openNext() picks up.
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0).activityInfo;
        Robolectric.buildActivity(IntroActivity.class, share.setClassName(target.packageName, target.name)).setup();
        SendToFragment send = screen(openNext());
        assertEquals("hi", text(send, R.id.pick_shared_content));
        send.sendButton.performClick();
        idle();
        // The explicit type argument is needed because the generic result is used directly as a
        // receiver, where Java cannot infer the type.
        shadowOf(SharingAndPickersTest.<KikSelectUserFragment>screen(openNext()).list).performItemClick(0);
        idle();
        try (Cursor row = sentMessage()) {
            assertEquals("alice@users.chat com.example.notes", row.getString(0) + " " + row.getString(2));
        }
    }

    @Test
    public void composeSendsTheMessageWithTheContent() {
        contact("alice", false);
        contact("bob", false);
        // setOpenCompose(true) makes the send button open the compose screen instead of the
        // select-user picker.
        SendToFragment send = open(new SendToFragment.SendToBundle().setContent("app", "content://x").setOpenCompose(true));
        send.sendButton.performClick();
        idle();
        KikComposeFragment compose = screen(openNext());
        assertEquals("Attached: content://x", text(compose, R.id.pick_compose_attachment));
        // Index 1 picks bob, the second contact added, as the partner jid asserted below confirms;
        // the body comes from messageField.
        compose.toField.setSelection(1);
        compose.messageField.setText("look");
        compose.getView().findViewById(R.id.pick_compose_send).performClick();
        idle();
        try (Cursor row = sentMessage()) {
            assertEquals("bob@users.chat", row.getString(0));
            assertEquals("look", row.getString(1));
            assertEquals(send.sharedContent.getContentId(), row.getString(3));
        }
        assertTrue(compose.getActivity().isFinishing());
        // Sending from compose finishes both the compose screen and the send screen that launched
        // it.
        assertTrue(send.getActivity().isFinishing());
    }

    @Test
    public void closedPickerAbortsTheShare() {
        contact("alice", false);
        SendToFragment send = open(new SendToFragment.SendToBundle().setContent("app", "content://x"));
        send.sendButton.performClick();
        idle();
        KikSelectUserFragment select = screen(openNext());
        // Closing the picker without a pick ends the whole share: the send screen finishes and no
        // row is written to messagesTable.
        select.finish();
        idle();
        assertTrue(send.getActivity().isFinishing());
        assertEquals(0, DatabaseUtils.queryNumEntries(server.database, "messagesTable"));
    }

    @Test
    public void failedPickKeepsThePickerOpen() {
        ConversationInfo alice = contact("alice", false);
        KikSelectUserFragment select = open(new KikSelectUserFragment.SelectUserBundle());
        // Removing alice after the picker has listed her makes the click fail. The picker then
        // shows the "no longer available" dialog, refreshes to an empty list and stays open.
        server.roster.remove(alice.getJid());
        shadowOf(select.list).performItemClick(0);
        idle();
        assertEquals("That contact is no longer available.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(0, select.list.getCount());
        assertFalse(select.getActivity().isFinishing());
    }

    private Group group() {
        // A group with alice as a member, registered both as a group and as a roster entry, so the
        // pickers can see it either way.
        Group fans = new Group("fans@groups.chat", "#fans", "Fans");
        fans.getMemberJids().add(ChatServer.jidOf("alice"));
        server.groups.put(fans.getJid(), fans);
        server.roster.put(fans.getJid(), fans);
        return fans;
    }

    @Test
    public void pickUsersLeavesOutTheGroupsMembers() {
        contact("alice", false);
        contact("bob", false);
        // alice is a member of the group, so only bob is offered, shown by his display name "BOB".
        KikPickUsersFragment pick = open(new KikPickUsersFragment.PickUsersBundle().setGroupJid(group().getJid()));
        assertEquals("BOB", pick.contactsList.getAdapter().getItem(0));
        assertEquals(1, pick.contactsList.getCount());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void pickUsersFailureShowsTheNetworkDialog() {
        // An unknown group jid fails the load. The screen then shows exactly one visible dialog,
        // titled "Network Unavailable", whose message names the missing jid.
        open(new KikPickUsersFragment.PickUsersBundle().setGroupJid("gone@groups.chat"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Network Unavailable", shadowOf(dialog).getTitle());
        assertEquals("No contact gone@groups.chat", shadowOf(dialog).getMessage());
        assertEquals(1, ShadowAlertDialog.getShownDialogs().stream().filter(d -> d.isShowing()).count());
    }

    /**
     * Opens the select-user picker from the screen's choose button and picks its single row, the
     * group. It then answers the "Pick Fans?" confirmation with the given button; the group's
     * display name appears in the question.
     */
    private void pickTheGroup(KikPickContactFragment fragment, int button) {
        fragment.getView().findViewById(R.id.pick_choose).performClick();
        idle();
        KikSelectUserFragment select = screen(openNext());
        assertEquals(1, select.list.getCount());
        shadowOf(select.list).performItemClick(0);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Pick Fans?", shadowOf(dialog).getMessage());
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void pickContactReturnsTheConfirmedGroup() {
        contact("alice", false);
        group();
        KikPickContactFragment fragment = open(new KikPickContactFragment.PickContactBundle());
        // Declining keeps the pick-contact screen open, so the same fragment can go through the
        // flow again and launch a fresh picker.
        pickTheGroup(fragment, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(fragment.getActivity().isFinishing());
        pickTheGroup(fragment, AlertDialog.BUTTON_POSITIVE);
        // Confirming returns the group jid under this key in the result Bundle and finishes the
        // screen.
        assertEquals("fans@groups.chat", ((Bundle) caller.getResult()).getString("kikpickcontactfrag.groupExtraJidReturn"));
        assertTrue(fragment.getActivity().isFinishing());
    }

    @Test
    public void permissionApprovedReturnsTheUsersData() {
        // The current user is set directly on the server; the returned data is built from it.
        server.currentUser = new UserInfo("ann", "Ann", "Lee", "ann@example.com");
        server.currentUser.photoUrl = "http://pics/ann";
        KikPermissionsFragment fragment = open(new KikPermissionsFragment.PermissionsBundle().setRequester("Trivia"));
        // The requester name given in the bundle starts the permission message.
        assertEquals("Trivia would like your username, name and profile picture.", text(fragment, R.id.pick_permissions_message));
        fragment.getView().findViewById(R.id.pick_allow).performClick();
        UserDataParcelable data = ((Bundle) caller.getResult()).getParcelable("kik.permissionFragment.extra.returned.userdata");
        // The display name is the first and last name joined by a space: "Ann" plus "Lee" gives
        // "Ann Lee".
        assertEquals(Arrays.asList("ann", "Ann Lee", "http://pics/ann"), Arrays.asList(data.username, data.displayName, data.photoUrl));
        assertTrue(fragment.getActivity().isFinishing());
    }

    @Test
    public void cancelledOrDismissedPermissionReturnsNothing() {
        server.currentUser = new UserInfo("ann", "Ann", "Lee", "ann@example.com");
        // Both the cancel button and a tap on the backdrop must cancel. Each round opens a new
        // screen, so caller refers to that round's promise.
        for (int id : new int[] {R.id.pick_cancel, R.id.pick_permissions_backdrop}) {
            KikPermissionsFragment fragment = open(new KikPermissionsFragment.PermissionsBundle());
            fragment.getView().findViewById(id).performClick();
            assertTrue(caller.getError() instanceof CancellationException);
            assertTrue(fragment.getActivity().isFinishing());
        }
    }

    @Test
    public void multiselectSearchesHidesTheKeyboardAndReturnsThePicks() {
        contact("alice", false);
        contact("bob", false);
        group();
        KikMultiselectContactsListFragment fragment = open(new KikMultiselectContactsListFragment.MultiselectBundle());
        // The roster holds alice, bob and the group, but only the two contacts are listed.
        assertEquals(2, fragment.contactsList.getCount());
        // Filtering on "bo" leaves only bob.
        fragment.searchField.setText("bo");
        assertEquals(1, fragment.contactsList.getCount());
        InputMethodManager keyboard = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is shown first so that hiding it on IME_ACTION_DONE can be observed.
        keyboard.showSoftInput(fragment.searchField, 0);
        fragment.searchField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
        // Position 0 of the filtered list is bob. After the filter is cleared he sits at position
        // 1 and is still checked, so the check follows the contact, not the list position.
        shadowOf(fragment.contactsList).performItemClick(0);
        fragment.searchField.setText("");
        assertTrue(fragment.contactsList.isItemChecked(1));
        fragment.getView().findViewById(R.id.pick_done).performClick();
        // Done returns the jids of the checked contacts under EXTRA_SELECTED_JIDS.
        assertEquals(Arrays.asList("bob@users.chat"), ((Bundle) caller.getResult()).getStringArrayList(KikMultiselectContactsListFragment.EXTRA_SELECTED_JIDS));
    }
}
