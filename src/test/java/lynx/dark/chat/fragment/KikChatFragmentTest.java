/*
 * Robolectric tests that drive the chat screen through its real views and check both the stored
 * conversation and what the screen shows. Each test seeds the shared KikApplication, mostly its
 * conversation manager, roster, contact entities and metrics sink, then calls open(). open() fires
 * the launch intent and turns the recorded intent into a live SimpleFragmentWrapperActivity. After
 * each UI action the main looper is idled, so that posted and delayed work lands before the
 * assertions run. The message list always carries one leading row ahead of the messages, so list
 * counts and row positions in these tests are one more than the number of stored messages.
 */
package lynx.dark.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.kik.data.entity.model.Entity;
import com.kik.metrics.Metrics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import kik.core.manager.ConversationManager;
import kik.core.model.ChatMessage;
import kik.core.model.ConversationInfo;
import kik.core.model.SuggestedResponse;
import kik.core.model.SuggestedResponse.ResponseType;
import kik.core.model.content.MessageItem;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;
import standin.HttpStandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KikChatFragmentTest {
    /**
     * Key for the conversation, the roster entry and every stored-message lookup in this class.
     */
    static final String JID = "ann@users.chat";
    KikApplication app;
    ConversationManager conversations;
    ConversationInfo ann;
    SimpleFragmentWrapperActivity activity;
    KikChatFragment chat;

    /**
     * Adds ann to the roster before any test runs. Some tests change ann after this point and then
     * fire contactChanged, so they depend on the roster holding this same object.
     */
    @Before
    public void setUp() {
        app = KikApplication.get();
        conversations = app.conversationManager;
        ann = new ConversationInfo(JID, "ann", "Ann");
        ann.setInRoster(true);
        app.server.roster.put(JID, ann);
    }

    private void open() {
        // Animation is turned off so the screen settles within one idle. start() only records the
        // intent on the shadow application, and openStarted() turns that intent into a running
        // activity.
        ActivityLauncher.from(new KikChatFragment.ChatFragmentBuilder().setQuery(JID).setAnimated(false), RuntimeEnvironment.getApplication()).start();
        chat = (KikChatFragment) openStarted().getFragment();
    }

    private SimpleFragmentWrapperActivity openStarted() {
        // Takes the next intent that was recorded as started. If nothing was started, this is
        // null.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // setup() takes the activity through create, start and resume, so the fragment's views
        // exist before idle() runs.
        activity = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // Runs every main-looper task due within one second of simulated time, including tasks
        // posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private List<ChatMessage> stored() {
        return conversations.getMessages(JID);
    }

    private String lastBody() {
        // Returns the newest stored message. It throws if the conversation is empty.
        return stored().get(stored().size() - 1).getBody();
    }

    /**
     * Fills the input box and taps send, the same way a user would. The idle lets any asynchronous
     * reply, such as the film lookup, arrive before the caller reads lastBody().
     */
    private void send(String text) {
        chat.messageInput.setText(text);
        chat.rootView.findViewById(R.id.chat_send).performClick();
        idle();
    }

    /**
     * Goes through every sent event and lets each later match overwrite found, so the result is
     * the most recent event with that name, or null if there is none.
     */
    private Metrics.Event lastEvent(String name) {
        Metrics.Event found = null;
        for (Metrics.Event event : app.metrics.sent) {
            found = event.name.equals(name) ? event : found;
        }
        return found;
    }

    /**
     * Message row r sits at list position r + 1 because of the leading row. The menu item's click
     * listener is then called directly instead of clicking a menu view.
     */
    private void longPressAndPick(int row, int itemId) {
        chat.messageList.getOnItemLongClickListener().onItemLongClick(chat.messageList, chat.messageList.getChildAt(row + 1), row + 1, 0);
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(itemId));
        idle();
    }

    @Test
    public void homeTapOpensTheChatWithHeaderAndMessages() {
        // One received and one sent message give three list rows with the leading row. The sent
        // message, being newest, is at child 2.
        conversations.receive(JID, "hi", null, null);
        conversations.send(JID, "hello", null);
        ActivityLauncher.from(new KikConversationsFragment.FragmentBundle(), RuntimeEnvironment.getApplication()).start();
        ListView list = ((KikConversationsFragment) openStarted().getFragment()).conversationsList;
        // Taps the first conversation in the home list. This launches the chat, which the next
        // openStarted() picks up.
        list.performItemClick(list.getChildAt(0), 0, 0);
        chat = (KikChatFragment) openStarted().getFragment();
        assertEquals("Ann", chat.titleView.getText().toString());
        assertEquals(3, chat.messageList.getCount());
        assertEquals("hello", ((TextView) chat.messageList.getChildAt(2)).getText().toString());
    }

    @Test
    public void titleTapOpensTheChatInfo() {
        open();
        chat.titleView.performClick();
        assertEquals("Ann", ((TextView) openStarted().findViewById(R.id.chatinfo_name)).getText().toString());
    }

    @Test
    public void sendingStoresAndShowsTheText() {
        open();
        send("see you");
        // One outgoing message is stored, the list shows it after the leading row (count 2), and
        // the input box has been cleared.
        assertEquals("see you", lastBody());
        assertTrue(stored().get(0).isOutgoing());
        assertEquals(2, chat.messageList.getCount());
        assertEquals("", chat.messageInput.getText().toString());
    }

    /**
     * Covers three film-lookup outcomes in turn: a match, whose reply contains the plot and cast;
     * a title with no match, whose reply echoes the query; and a lookup after the local HTTP
     * server has been stopped.
     */
    @Test
    public void imdbSendsTheLookupReply() throws Exception {
        HttpStandInServer server = HttpStandInServer.start("1");
        try {
            open();
            send("!imdb alien");
            String found = lastBody();
            assertTrue(found.contains("The crew of a space freighter meets a deadly creature."));
            assertTrue(found.contains("Sigourney Weaver"));
            send("!imdb no such film");
            String notFound = lastBody();
            assertTrue(notFound.contains("no such film"));
            assertFalse(notFound.contains("Sigourney"));
            server.stop();
            // These JVM-wide properties send plain HTTP through a proxy at port 1 on the loopback
            // address. The only check made is that this third reply differs from the not-found
            // reply.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", "1");
            send("!imdb no such film");
            assertNotEquals(notFound, lastBody());
        } finally {
            // Runs even when an assertion above fails, so the server never outlives the test. On
            // success it is the second stop call.
            server.stop();
        }
    }

    @Test
    public void imdbLookupThatNeverAnswersFreesTheNextOne() throws Exception {
        // This socket, with a backlog of 1, is never accepted from, so the first lookup routed to
        // it gets no answer. The second lookup must still come back with the cast, which shows
        // that a pending lookup does not hold up the next one.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            open();
            send("!imdb alien");
            HttpStandInServer server = HttpStandInServer.start("1");
            try {
                send("!imdb alien");
                assertTrue(lastBody().contains("Sigourney Weaver"));
            } finally {
                server.stop();
            }
        }
    }

    @Test
    public void liveUpdatesRefreshTheListAndHeader() {
        open();
        conversations.receive(JID, "ping", null, null);
        idle();
        assertEquals(2, chat.messageList.getCount());
        // The topic event's argument is a two-element array of conversation jid and new topic.
        conversations.topicChanged.fire(conversations, new String[]{JID, "Lunch plans"});
        idle();
        assertEquals("Lunch plans", chat.topicView.getText().toString());
        // Swaps in a new roster entry with a different display name. The header changes only after
        // contactChanged fires for this jid.
        app.server.roster.put(JID, new ConversationInfo(JID, "ann", "Ann Smith"));
        app.server.contactChanged.fire(this, JID);
        idle();
        assertEquals("Ann Smith", chat.titleView.getText().toString());
    }

    @Test
    public void scrollingMarksReadAndDrivesTheButtons() {
        // Thirty messages are marked read, then 20 more arrive unread. On opening, the fragment
        // reports no unread messages but remembers "old 29" as the read boundary.
        for (int i = 0; i < 30; i++) {
            conversations.receive(JID, "old " + i, null, null);
        }
        conversations.markRead(JID);
        for (int i = 0; i < 20; i++) {
            conversations.receive(JID, "unread " + i, null, null);
        }
        open();
        assertFalse(chat.hasUnreadMessages());
        assertEquals("old 29", chat.getLastReadMessage().getBody());

        // Scrolling to the top takes the boundary out of view, which brings up the
        // jump-to-last-read button. Tapping it logs a metric, hides the button and clears the
        // boundary.
        chat.messageList.setSelection(0);
        idle();
        assertEquals(View.VISIBLE, chat._scrollToLastReadButton.getVisibility());
        chat._scrollToLastReadButton.performClick();
        idle();
        assertNotNull(lastEvent("Unread Messages Tapped"));
        assertEquals(View.GONE, chat._scrollToLastReadButton.getVisibility());
        assertNull(chat.getLastReadMessage());

        chat.messageList.setSelection(0);
        idle();
        // While scrolled away from the bottom, one new message raises the new-messages button with
        // a count of 1. Tapping it logs that count, scrolls to the bottom and leaves nothing
        // unread.
        conversations.receive(JID, "new", null, null);
        idle();
        assertEquals(View.VISIBLE, chat._newMessagesButton.getVisibility());
        assertTrue(chat._newMessagesButton.getText().toString().contains("1"));
        chat._newMessagesButton.performClick();
        idle();
        assertEquals(1, lastEvent("New Messages Tapped").properties.get("New Messages"));
        assertTrue(chat.isScrolledToBottom());
        assertEquals(View.GONE, chat._newMessagesButton.getVisibility());
        assertFalse(chat.hasUnreadMessages());
    }

    @Test
    public void suggestedResponsesShowAndTheirChipsAct() {
        open();
        conversations.receive(JID, "coffee?", null, Arrays.asList(new SuggestedResponse(ResponseType.TEXT, "Yes"),
                new SuggestedResponse(ResponseType.OTHER, "pick-friend")));
        idle();
        assertEquals(View.VISIBLE, chat._suggestedRecyclerView.getVisibility());
        assertEquals(2, chat._suggestedRecyclerView.getChildCount());
        // The chips are not in list order: child 0 is the OTHER response, which only logs its
        // body, and child 1 is the TEXT response. Tapping the TEXT chip sends "Yes" as a message
        // and hides the chip row.
        chat._suggestedRecyclerView.getChildAt(0).performClick();
        assertEquals("pick-friend", lastEvent("Suggested Response Tapped").properties.get("Body"));
        chat._suggestedRecyclerView.getChildAt(1).performClick();
        idle();
        assertEquals("Yes", lastBody());
        assertEquals(View.GONE, chat._suggestedRecyclerView.getVisibility());
    }

    @Test
    public void mediaTrayOpensResizesAndCloses() {
        open();
        chat.attachButton.performClick();
        idle();
        assertEquals(View.VISIBLE, chat.tray.getVisibility());
        assertEquals(View.VISIBLE, chat._mediaLayout.getVisibility());
        // Opening the tray sets keyboardShowing.
        assertTrue(chat.keyboardShowing);
        // The mode button toggles between sizes. The first tap maximizes the tray above
        // trayHeight, and the second minimizes it, shows the shadow and logs the current tab
        // (Gallery).
        chat._mediaModeButton.performClick();
        idle();
        assertEquals(KikChatFragment.TrayAnimationState.MAXIMIZED, chat.trayAnimationState);
        assertTrue(chat.tray.getHeight() > chat.trayHeight);
        chat._mediaModeButton.performClick();
        idle();
        assertEquals(KikChatFragment.TrayAnimationState.MINIMIZED, chat.trayAnimationState);
        assertEquals(View.VISIBLE, chat._mediaShadow.getVisibility());
        assertEquals("Gallery", lastEvent("Minimized Tray").properties.get("Tab"));
        // Closing hides the tray and the media area, deselects the attach button and logs "Close"
        // as the tray action.
        chat.rootView.findViewById(R.id.chat_tray_close).performClick();
        idle();
        assertEquals(View.GONE, chat.tray.getVisibility());
        assertEquals(View.GONE, chat._mediaItemArea.getVisibility());
        assertFalse(chat.attachButton.isSelected());
        assertEquals("Close", lastEvent("Media Tray Action").properties.get("Action"));
    }

    /**
     * Writes the bytes to one fixed cache file, so each call overwrites the previous one. It then
     * opens the gallery tab and hands the GET_CONTENT request a successful result that points at
     * that file.
     */
    private void pickPicture(byte[] bytes) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        chat.attachButton.performClick();
        chat.trayTabs.getChildAt(0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    @Test
    public void attachingAPictureSendsItAndABadOneShowsTheError() throws Exception {
        // With invalid image data disallowed, Robolectric's BitmapFactory fails to decode bytes
        // that are not a real image. This is what makes the second pick fail.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        open();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 4×4 PNG, so this pick decodes and is sent as an image.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        pickPicture(png.toByteArray());
        MessageItem item = stored().get(0).getItem();
        assertEquals(MessageItem.APP_ID_IMAGE, item.getAppId());
        // The picked picture is copied into content storage under the new message's uid.
        assertTrue(chat.contentStorage.getContentFile(item.getUid(), true).length() > 0);
        assertEquals(2, chat.messageList.getCount());

        // Text bytes fail to decode. The error dialog shows the invalid-image string, and no
        // second message is stored.
        pickPicture("not a picture".getBytes());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(chat.getString(R.string.image_invalid_could_not_attach),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(1, stored().size());
    }

    @Test
    public void cameraTabSendsTheTakenPhotoAndTheTrimmedVideo() throws Exception {
        open();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        chat.attachButton.performClick();
        chat.trayTabs.getChildAt(1).performClick();
        // The camera tab opens the camera in its own wrapper activity. Its result bundle carries
        // the picked path under photoUrl.
        KikScopedDialogFragment camera = (KikScopedDialogFragment) openStarted().getFragment();
        assertTrue(camera instanceof CameraFragment);
        android.os.Bundle result = new android.os.Bundle();
        result.putString("photoUrl", photo.getPath());
        camera.setResult(result);
        camera.finish();
        idle();
        assertEquals(MessageItem.APP_ID_IMAGE, stored().get(0).getItem().getAppId());

        chat.trayTabs.getChildAt(1).performClick();
        camera = (KikScopedDialogFragment) openStarted().getFragment();
        // The same bundle is reused with an .mp4 path. The camera result now opens the trimming
        // screen with that path as videoUrl, and the trimmer's result is then stored as a video
        // message.
        result.putString("photoUrl", "/clip.mp4");
        camera.setResult(result);
        camera.finish();
        idle();
        KikScopedDialogFragment trimming = (KikScopedDialogFragment) openStarted().getFragment();
        assertEquals("/clip.mp4", trimming.getArguments().getString("videoUrl"));
        trimming.setResult(result);
        trimming.finish();
        idle();
        assertEquals(MessageItem.APP_ID_VIDEO, stored().get(1).getItem().getAppId());
    }

    /**
     * Names the uid and file after the size, so "uid" + 20 becomes uid20. setLength sizes the file
     * without writing any data. A negative size creates no file at all, which leaves the message
     * pointing at a missing file.
     */
    private void receiveContent(String appId, long size) throws Exception {
        MessageItem item = new MessageItem(appId);
        item.setUid("uid" + size);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "uid" + size);
        if (size >= 0) {
            try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                out.setLength(size);
            }
        }
        item.putString(ConversationManager.LOCAL_FILE, file.getPath());
        conversations.receive(JID, "", item, null);
    }

    @Test
    public void savingContentToastsTheOutcome() throws Exception {
        receiveContent(MessageItem.APP_ID_IMAGE, 10);
        receiveContent(MessageItem.APP_ID_VIDEO, 20);
        receiveContent(MessageItem.APP_ID_IMAGE, -1);
        // 101 × 1024 × 1024 = 105,906,176 bytes, which produces the too-large toast.
        receiveContent(MessageItem.APP_ID_VIDEO, 101L * 1024 * 1024);
        open();
        // The toasts follow the receive order above, one per message row: image, video, missing
        // file, oversized video.
        String[] toasts = {"Picture saved", "Video saved", "Save failed", "Save failed: the file is too large"};
        for (int i = 0; i < toasts.length; i++) {
            longPressAndPick(i, R.string.chat_save);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        // The path handed to the media scanner for the video copy ends in its uid plus an .mp4
        // suffix.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().iterator().next().endsWith("uid20.mp4"));
        // The newest Content Saved event comes from the oversized video, so it records a failure.
        assertEquals(false, lastEvent("Content Saved").properties.get("Success"));
    }

    @Test
    public void deleteAsksAndCancelKeepsTheMessage() {
        conversations.receive(JID, "oops", null, null);
        open();
        longPressAndPick(0, R.string.chat_delete);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Cancel closes the dialog, logs the cancel metric and keeps the message stored.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNotNull(lastEvent("Message Delete Cancel Tapped"));
        assertEquals(1, stored().size());
        longPressAndPick(0, R.string.chat_delete);
        // Confirming deletes the only message. The list still keeps its leading row, so its count
        // is 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, stored().size());
        assertEquals(1, chat.messageList.getCount());
    }

    @Test
    public void barsShowForStrangersAndBots() {
        // Taken out of the roster before opening, Ann gets the not-in-contacts bar, and the bar
        // text uses her display name.
        ann.setInRoster(false);
        open();
        assertEquals(View.VISIBLE, chat.bugmeBar.getVisibility());
        assertEquals("Ann is not in your contacts", chat.bugmeBar.getText().toString());
        assertEquals(View.GONE, chat.botInfoBar.getVisibility());

        // Marking Ann as a bot and giving her an entity makes the bot bar show the entity's text
        // once contactChanged is fired.
        ann.setBot(true);
        app.contactManager.entities.put(JID, new Entity("I find recipes"));
        app.server.contactChanged.fire(this, JID);
        idle();
        assertEquals(View.VISIBLE, chat.botInfoBar.getVisibility());
        assertEquals("I find recipes", chat.botInfoBar.getText().toString());

        // Back in the roster and no longer a bot, neither bar shows.
        ann.setBot(false);
        ann.setInRoster(true);
        app.server.contactChanged.fire(this, JID);
        idle();
        assertEquals(View.GONE, chat.bugmeBar.getVisibility());
        assertEquals(View.GONE, chat.botInfoBar.getVisibility());
    }
}
