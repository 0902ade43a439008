/*
 * Drives the settings launchpad that the home screen's settings button opens, through its list
 * rows and the dialogs those rows show. setUp sets a current user, opens the home screen, clicks
 * settings, builds the second started activity and hooks a counter onto the list adapter. Each
 * test then finds a row by its preference key, clicks it and drains the main looper. It then
 * inspects the newest alert dialog, the shared preferences, the server database, toasts or started
 * intents. Tests that start the HTTP server keep it in a field so tearDown stops it.
 */
package lynx.dark.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kik.core.model.UserInfo;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;
import lynx.dark.chat.activity.IntroActivity;
import lynx.dark.chat.listeners.CheckedChangeListener;
import lynx.dark.widget.preferences.checkbox_LYNX;
import standin.HttpStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KikPreferenceLaunchpadTest {
    private Activity activity;
    private KikPreferenceLaunchpad launchpad;
    private ListView list;
    /**
     * Counts onChanged calls on the list adapter; tests zero it before an action to see whether
     * that action refreshed the list.
     */
    private int refreshes;
    /**
     * Set only by the update tests and null otherwise, so tearDown skips it.
     */
    private HttpStandInServer server;

    @Before
    public void setUp() {
        // Set before any screen opens, because the username and share rows are later expected to
        // hand out this user's name.
        KikApplication.get().server.currentUser = new UserInfo("alice", "Alice", "A", "alice@example.com");
        ActivityLauncher.from(new KikConversationsFragment.FragmentBundle(), RuntimeEnvironment.getApplication()).start();
        // open() here builds the home screen from the intent started above, and the settings click
        // on it starts a second activity, which the next open() builds.
        open().findViewById(R.id.settings_button).performClick();
        activity = open();
        launchpad = (KikPreferenceLaunchpad) ((SimpleFragmentWrapperActivity) activity).getFragment();
        list = (ListView) activity.findViewById(android.R.id.list);
        IntroActivity.context_LYNX = activity;
        idle();
        // Registered after the first idle, so loading the rows is not counted as a refresh.
        list.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshes++;
            }
        });
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private Activity open() {
        // Takes and removes the next intent started from the application, so each call consumes
        // one started activity, and builds it through setup() to the resumed state.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, intent).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the adapter index whose Preference key equals key, so tests keep working if rows
     * move. A missing key fails the test with the key as message.
     */
    private int position(String key) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (key.equals(((Preference) adapter.getItem(i)).getKey())) {
                return i;
            }
        }
        throw new AssertionError(key);
    }

    private AlertDialog click(String key) {
        int i = position(key);
        // performItemClick needs a row view, so one is made through getView with no recycled view;
        // the index is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        idle();
        // Returns the newest alert dialog seen so far, which can be one left from an earlier click
        // if this row shows none.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /**
     * Row count of a table in the server's database.
     */
    private static long count(String table) {
        return DatabaseUtils.queryNumEntries(KikApplication.get().server.database, table);
    }

    @Test
    public void homeButtonOpensEveryRow() {
        assertEquals(KikPreferenceLaunchpad.class.getName(), activity.getIntent().getStringExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_CLASS));
        // 22 is the full row count, so it must change whenever a row is added or removed.
        assertEquals(22, list.getAdapter().getCount());
        assertNotNull(launchpad.cacheManager);
    }

    @Test
    public void clearRowsDeleteTheirRows() {
        SQLiteDatabase db = KikApplication.get().server.database;
        // Setup: one plain message, plus one message and one content entry tagged with the same
        // app id. clear_videos should remove every content entry and only the tagged message,
        // leaving one of the two messages.
        String insert = "INSERT INTO messagesTable (partner_jid, body, app_id) VALUES (?, ?, ?)";
        db.execSQL(insert, new Object[] {"bob@users.chat", "hi", null});
        db.execSQL(insert, new Object[] {"bob@users.chat", "", "com.kik.ext.gallery"});
        db.execSQL("INSERT INTO KIKContentTable (content_id, app_id, uri) VALUES (?, ?, ?)", new Object[] {"c1", "com.kik.ext.gallery", "file:///p"});
        AlertDialog dialog = click("clear_videos");
        assertEquals(0, count("KIKContentTable"));
        assertEquals(1, count("messagesTable"));
        assertEquals("Sucessfully Cleared All Video's/Pic's", shadowOf(dialog).getMessage().toString());
        // clear empties messagesTable before its dialog is dismissed, and dismissing the dialog is
        // expected to refresh the list exactly once.
        dialog = click("clear");
        assertEquals(0, count("messagesTable"));
        refreshes = 0;
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        assertEquals(1, refreshes);
    }

    @Test
    public void updateCheckComparesTheServedVersion() throws Exception {
        // Two runs: serving 1100 yields the up-to-date message, and serving 1200 yields the update
        // offer whose positive button opens a VIEW intent. The server is restarted in between so
        // the second check sees the new value.
        server = HttpStandInServer.start("1100");
        assertEquals("You are up to date!", shadowOf(click("update")).getMessage().toString());
        server.stop();
        server = HttpStandInServer.start("1200");
        AlertDialog dialog = click("update");
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("There is an update"));
        assertEquals("GET UPDATE", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // The link is started from the launchpad activity, not the application, so it is read from
        // the activity's shadow.
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://modclient.example", link.getDataString());
    }

    @Test
    public void failedUpdateCheckShowsTheErrorText() throws Exception {
        server = HttpStandInServer.start("1100");
        // The port is read while the server runs. After the server is stopped, the HTTP proxy
        // points at that closed port, so the update request fails and the error dialog appears.
        String port = System.getProperty("http.proxyPort");
        server.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        AlertDialog dialog = click("update");
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("There was an error."));
        press(dialog, AlertDialog.BUTTON_POSITIVE);
        // Unlike the update offer, the error dialog's positive button starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Opens the row's dialog, checks the text the field shows before editing, types the new text
     * and confirms.
     */
    private void edit(String key, int field, String shown, String text) {
        AlertDialog dialog = click(key);
        EditText edit = (EditText) dialog.findViewById(field);
        assertEquals(shown, edit.getText().toString());
        edit.setText(text);
        press(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void textRowsStoreTheirText() {
        // Text rows write to the KikPreferences file, not the default shared preferences that the
        // checkbox test reads.
        SharedPreferences prefs = activity.getSharedPreferences("KikPreferences", Context.MODE_PRIVATE);
        edit("lurk_message", R.id.hintText_LYNX, ":)", "brb");
        assertEquals("brb", prefs.getString("custom.lurk", null));
        assertEquals("Lurk message was successfully set.", ShadowToast.getTextOfLatestToast());
        edit("auto_reply", R.id.cARH_LYNX, "AUTO REPLIED", "away");
        assertEquals("away", prefs.getString("night.autoreply_custom", null));
        // blocked_text starts empty, and its second edit shows the text saved by the first, which
        // proves the text is stored even though no preference key is read.
        edit("blocked_text", R.id.hintText_LYNX, "", "no");
        edit("blocked_text", R.id.hintText_LYNX, "no", "go");
    }

    @Test
    public void textOverTheLimitKeepsTheOldText() {
        // 2049 characters of lurk text are refused: the stored value stays ":)" and a toast says
        // the text is too long.
        edit("lurk_message", R.id.hintText_LYNX, ":)", "x".repeat(2049));
        assertEquals(":)", activity.getSharedPreferences("KikPreferences", 0).getString("custom.lurk", null));
        assertEquals("Lurk message is too long! Please trim it down.", ShadowToast.getTextOfLatestToast());
        edit("blocked_text", R.id.hintText_LYNX, "", "no");
        // The next edit still showing "no" proves that 101 characters were refused for
        // blocked_text.
        edit("blocked_text", R.id.hintText_LYNX, "no", "x".repeat(101));
        edit("blocked_text", R.id.hintText_LYNX, "no", "");
    }

    @Test
    public void checkboxStoresAndTellsItsListener() {
        // The listener is set on the row's Preference object, fetched by key, before the click,
        // and told records each value it is handed.
        List<Boolean> told = new ArrayList<>();
        ((checkbox_LYNX) list.getAdapter().getItem(position("enter_key_send"))).setListener((CheckedChangeListener) told::add);
        click("enter_key_send");
        // One click hands the listener true once and stores true under enter_key_send in the
        // default shared preferences.
        assertEquals(List.of(true), told);
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("enter_key_send", false));
    }

    @Test
    public void infoRowsShowTheirTitleAndSummary() {
        // Each info row opens a dialog titled with its Preference title, and every row but
        // disclaimer also uses the summary as the message.
        for (String key : new String[] {"about", "settings", "date", "emotes", "ghost_emotes", "delete_emotes", "faq", "history", "notes", "copyright", "disclaimer", "developer"}) {
            Preference preference = (Preference) list.getAdapter().getItem(position(key));
            AlertDialog dialog = click(key);
            assertEquals(preference.getTitle(), shadowOf(dialog).getTitle().toString());
            if (!key.equals("disclaimer")) {
                assertEquals(preference.getSummary(), shadowOf(dialog).getMessage().toString());
            }
            refreshes = 0;
            press(dialog, AlertDialog.BUTTON_POSITIVE);
            assertFalse(key, dialog.isShowing());
            // Dismissing refreshes the list once for most rows, but faq, delete_emotes and
            // developer are expected to cause no refresh.
            assertEquals(key, key.matches("faq|delete_emotes|developer") ? 0 : 1, refreshes);
        }
    }

    @Test
    public void usernameCopiesAndShares() {
        // The username row's dialog is a list: item 0 copies the current username to the
        // clipboard, and item 1 shares it the same way the share row does.
        shadowOf(click("username")).clickOnItem(0);
        assertEquals("alice", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        shadowOf(click("username")).clickOnItem(1);
        assertShared();
        click("share");
        assertShared();
    }

    private void assertShared() {
        // Sharing starts a chooser whose wrapped intent carries the username as EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("alice", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * Confirming the profile_picture dialog starts a GET_CONTENT pick for result. The test answers
     * it with a content URI whose stream is three bytes, and the progress dialog must be showing
     * right after.
     */
    private void pickPicture() {
        press(click("profile_picture"), AlertDialog.BUTTON_POSITIVE);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Uri uri = Uri.parse("content://pictures/1");
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(launchpad.progressDialog.isShowing());
    }

    /**
     * Polls up to 500 times, 10 ms apart, draining the looper each time, so it waits about five
     * seconds at most. It does not fail on timeout, so callers assert afterwards.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void profilePictureSavesInTheBackgroundAndClears() throws Exception {
        pickPicture();
        // The save runs off the main thread, so the test polls until the progress dialog field is
        // cleared.
        waitFor(() -> launchpad.progressDialog == null);
        assertNull(launchpad.progressDialog);
        String photoUrl = KikApplication.get().server.currentUser.photoUrl;
        assertTrue(refreshes > 0);
        // The stored photo URL names a file holding the three picked bytes.
        assertEquals(3, new File(Uri.parse(photoUrl).getPath()).length());
        refreshes = 0;
        // The neutral button of the same dialog clears the picture: the URL is nulled, the file is
        // deleted and the list refreshes.
        press(click("profile_picture"), AlertDialog.BUTTON_NEUTRAL);
        assertNull(KikApplication.get().server.currentUser.photoUrl);
        assertFalse(new File(Uri.parse(photoUrl).getPath()).exists());
        assertTrue(refreshes > 0);
    }

    @Test
    public void cancelledPictureSaveSkipsItsEnd() throws Exception {
        // This listener blocks the thread that fires contactChanged until the latch opens, so the
        // save can be held while the dialog is cancelled.
        java.util.concurrent.CountDownLatch saving = new java.util.concurrent.CountDownLatch(1);
        KikApplication.get().server.contactChanged.add(new com.kik.events.EventListener() {
            @Override
            public void onEvent(Object sender, Object data) {
                try {
                    saving.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        pickPicture();
        launchpad.progressDialog.cancel();
        idle();
        saving.countDown();
        // Once released, the save finishes and sets the photo URL; the extra sleep and idle let
        // any step it posts run.
        waitFor(() -> KikApplication.get().server.currentUser.photoUrl != null);
        Thread.sleep(50);
        idle();
        // After a cancel, the end step is skipped: the field still holds the dismissed dialog
        // instead of being set to null as in the uncancelled case.
        assertFalse(launchpad.progressDialog.isShowing());
        assertNotNull(launchpad.progressDialog);
    }

    @Test
    public void editableRowsGetAPressedSelector() {
        // An editable row's background is a state list: the pressed state shows
        // settings_row_pressed, and the empty state shows settings_row_normal.
        int i = position("lurk_message");
        StateListDrawable selector = (StateListDrawable) list.getAdapter().getView(i, null, list).findViewById(R.id.preference_list_item).getBackground();
        selector.setState(new int[] {android.R.attr.state_pressed});
        assertEquals(activity.getColor(R.color.settings_row_pressed), ((ColorDrawable) selector.getCurrent()).getColor());
        selector.setState(new int[0]);
        assertEquals(activity.getColor(R.color.settings_row_normal), ((ColorDrawable) selector.getCurrent()).getColor());
    }
}
