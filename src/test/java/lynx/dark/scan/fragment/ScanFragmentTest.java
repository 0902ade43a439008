/*
 * Robolectric tests that reach the scan screen the way a user does and feed it codes through the
 * app's code scanner. setUp registers the signed-in user and a second account on app.server.
 * open() walks from the home screen to the scan screen and stores the controller and fragment that
 * later steps read, so it must run before any scan or check on screen. Each test then advances the
 * main looper, checks which views show and what they say, and reads the next started intent to see
 * which chat opened.
 */
package lynx.dark.scan.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.kik.events.Promise;
import com.kik.scan.GroupKikCode;
import com.kik.scan.KikCode;
import com.kik.scan.UsernameKikCode;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import kik.core.ChatServer;
import kik.core.model.Group;
import kik.core.model.UserInfo;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;
import lynx.dark.chat.activity.lookup.LookupHolder;
import lynx.dark.chat.fragment.KikChatFragment;
import lynx.dark.chat.fragment.KikCodeFragment;
import lynx.dark.chat.fragment.KikConversationsFragment;
import lynx.dark.chat.fragment.SimpleFragmentWrapperActivity;
import lynx.dark.widget.KikCodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {
    /**
     * The shared application whose server, codeScanner and scanManager each test arranges before
     * scanning and inspects afterwards.
     */
    private KikApplication app;
    /**
     * Set by open(); used to pause and resume the scan activity.
     */
    private ActivityController<SimpleFragmentWrapperActivity> controller;
    /**
     * The scan screen's fragment, taken from the wrapper activity in open(); null until open()
     * runs.
     */
    private ScanFragment screen;

    /**
     * Makes "me" the signed-in user and registers "bob", the account most tests scan for; "nobody"
     * stays unregistered, so its lookup fails.
     */
    @Before
    public void setUp() {
        app = KikApplication.get();
        app.server.currentUser = new UserInfo("me", "My", "Self", "me@example.com");
        app.server.accounts.put("me", app.server.currentUser);
        app.server.accounts.put("bob", new UserInfo("bob", "Bob", "Smith", "bob@example.com"));
    }

    /** Opens the scanner the way the user does: the home screen's button. */
    private void open() {
        // Each step consumes one started intent, in order. The launcher's intent builds the home
        // screen, and the scan button's intent builds the scan screen's controller. An intent
        // started earlier and not consumed would be taken here instead.
        ActivityLauncher.from(new KikConversationsFragment.FragmentBundle(), RuntimeEnvironment.getApplication()).start();
        SimpleFragmentWrapperActivity home = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, nextStarted()).setup().get();
        home.findViewById(R.id.home_scan_button).performClick();
        controller = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, nextStarted()).setup();
        screen = (ScanFragment) controller.get().getFragment();
        // Runs the tasks already due on the main looper without moving the clock.
        idle(0);
    }

    /**
     * Pops the next intent an activity was started with, or null when none was started since the
     * last call; the full-group test relies on that null.
     */
    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Moves the main looper's clock forward by millis and runs each task that becomes due, so
     * posted animations and lookup callbacks happen when a test calls this.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Waits 1000 ms, the time the first test shows the fade (400 ms) and the lookup (600 ms more)
     * need before the chat opens.
     */
    private void scan(KikCode code) {
        app.codeScanner.see(code);
        idle(1000);
    }

    /**
     * The intent must start the wrapper with KikChatFragment and pass the jid as its query. When
     * nothing was started the intent is null, and the test fails with a NullPointerException.
     */
    private void assertChatOpened(String jid) {
        Intent intent = nextStarted();
        assertEquals(KikChatFragment.class.getName(), intent.getStringExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_CLASS));
        assertEquals(jid, intent.getBundleExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_ARGS).getString(KikChatFragment.EXTRA_QUERY));
    }

    /**
     * Fits any TextView, buttons included; any other view fails the cast.
     */
    private String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String string(int resId) {
        return KikApplication.getStringResource(resId);
    }

    @Test
    public void userCodeFadesLoadsAndOpensTheChat() {
        open();
        assertTrue(app.codeScanner.isRunning());
        assertEquals(View.VISIBLE, screen._callToActionTextView.getVisibility());
        // see() with the wait split in two, instead of scan(), lets the test look at the screen
        // midway. The mixed-case "Bob" must still lead to bob's chat.
        app.codeScanner.see(new UsernameKikCode("Bob", 0, 0));
        idle(400);
        assertEquals(View.VISIBLE, screen._animationContainer.getVisibility());
        assertEquals(View.VISIBLE, screen._progress.getVisibility());
        assertEquals(View.GONE, screen._callToActionTextView.getVisibility());
        // 600 ms more, 1000 ms in all, is enough for the lookup to finish and the chat to open.
        idle(600);
        assertChatOpened(ChatServer.jidOf("bob"));
        assertTrue(app.server.roster.containsKey(ChatServer.jidOf("bob")));
        assertTrue(screen.pendingPromises.isEmpty());
        assertTrue(app.codeScanner.isRunning());
        assertEquals(View.GONE, screen._progress.getVisibility());
    }

    @Test
    public void unknownUserIsNotFoundAndAnotherCodeCanBeScanned() {
        open();
        scan(new UsernameKikCode("nobody", 0, 0));
        // A user who is not found gives a dialog and an error panel whose button offers to scan
        // another code. The scanner stays stopped until that button is tapped.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(string(R.string.scan_code_user_not_found), text(dialog.findViewById(android.R.id.message)));
        assertEquals(string(R.string.scan_code_something_wrong), text(screen._errorTitle));
        assertEquals(string(R.string.scan_code_scan_another_code), text(screen._errorRetryButton));
        assertFalse(app.codeScanner.isRunning());
        // The tap hides the error and brings back the call to action; scanning bob afterwards must
        // open his chat.
        screen._errorRetryButton.performClick();
        idle(0);
        assertEquals(View.GONE, screen._errorTitle.getVisibility());
        assertEquals(View.VISIBLE, screen._callToActionTextView.getVisibility());
        scan(new UsernameKikCode("bob", 0, 0));
        assertChatOpened(ChatServer.jidOf("bob"));
    }

    @Test
    public void networkFailureShowsTheErrorAndRetryLooksUpAgain() {
        open();
        // offline makes the lookup fail, which shows the lookup-failed text with a Retry button
        // rather than the not-found panel.
        app.scanManager.offline = true;
        scan(new UsernameKikCode("bob", 0, 0));
        assertEquals(View.VISIBLE, screen._errorText.getVisibility());
        assertEquals(string(R.string.scan_code_lookup_failed), text(screen._errorText));
        assertEquals(string(R.string.retry), text(screen._errorRetryButton));
        assertEquals(View.GONE, screen._progress.getVisibility());
        // Retry looks up the same code again: no new code is shown, yet bob's chat opens once the
        // network is back.
        app.scanManager.offline = false;
        screen._errorRetryButton.performClick();
        idle(0);
        assertChatOpened(ChatServer.jidOf("bob"));
    }

    @Test
    public void groupCodeJoinsTheGroupAndOpensIt() {
        // The group must exist on the server before the scan; the code's data is the UTF-8 bytes
        // of its hashtag.
        Group group = new Group("fans@groups.chat", "#lynxfans", "Lynx Fans");
        app.server.groups.put(group.getJid(), group);
        open();
        scan(new GroupKikCode("#lynxfans".getBytes(StandardCharsets.UTF_8), 0));
        assertTrue(group.isMember());
        assertTrue(group.getMemberJids().contains(ChatServer.jidOf("me")));
        assertChatOpened(group.getJid());
    }

    @Test
    public void unknownGroupFailsAndAFullGroupCannotBeJoined() {
        open();
        // No group with this hashtag exists yet, so the lookup fails.
        scan(new GroupKikCode("#full".getBytes(StandardCharsets.UTF_8), 0));
        assertEquals(string(R.string.scan_code_lookup_failed), text(screen._errorText));
        // The group already has 50 members. Once it is added, the retried lookup finds it, but
        // joining is refused.
        Group group = new Group("full@groups.chat", "#full", "Full");
        for (int i = 0; i < 50; i++) {
            group.getMemberJids().add("member" + i + "@users.chat");
        }
        app.server.groups.put(group.getJid(), group);
        screen._errorRetryButton.performClick();
        idle(0);
        assertEquals(string(R.string.scan_code_title_cant_join_group), text(screen._errorTitle));
        assertEquals(string(R.string.public_group_already_full), text(screen._errorText));
        // nextStarted() gives null because open() already consumed its own intents and no chat was
        // started since.
        assertFalse(group.isMember());
        assertNull(nextStarted());
    }

    @Test
    public void otherCodeOpensItsConversationElseFails() {
        open();
        // A plain code whose data is a jid opens that conversation. The scanner keeps running
        // after the chat opens, so a second code can be scanned on the same screen.
        scan(new KikCode(ChatServer.jidOf("bob").getBytes(StandardCharsets.UTF_8)));
        assertChatOpened(ChatServer.jidOf("bob"));
        // No account owns this jid, so this lookup fails.
        scan(new KikCode("nobody@users.chat".getBytes(StandardCharsets.UTF_8)));
        assertEquals(string(R.string.scan_code_lookup_failed), text(screen._errorText));
    }

    @Test
    public void longNameUsersCodeFromTheCodeScreenOpensTheirChat() {
        // A 21-character username, made the current user before the code screen opens, so that
        // screen draws this user's code.
        String name = "abcdefghijklmnopqrstu";
        app.server.currentUser = new UserInfo(name, "Ann", "Lee", "ann@example.com");
        app.server.accounts.put(name, app.server.currentUser);
        ActivityLauncher.from(new KikCodeFragment.FragmentBundle(), app).start();
        SimpleFragmentWrapperActivity codeScreen = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, nextStarted()).setup().get();
        idle(0);
        // The code is read from the code screen's view after idle(0) rather than built here, so
        // the scan screen must resolve exactly what that screen shows.
        KikCode code = ((KikCodeView) codeScreen.findViewById(R.id.code_draw_area)).getCode();
        open();
        scan(code);
        assertChatOpened(ChatServer.jidOf(name));
    }

    @Test
    public void cameraErrorShowsTheCover() {
        // Set before open(), so the scanner cannot start when the screen does.
        app.codeScanner.cameraAvailable = false;
        open();
        assertEquals(View.VISIBLE, screen._cameraErrorCover.getVisibility());
    }

    @Test
    public void pauseAndResumeReachTheCameraAndALookupAttachedWhilePausedDoesNotResume() {
        open();
        controller.pause();
        assertFalse(app.codeScanner.isRunning());
        Promise lookup = new Promise();
        // A lookup attached while paused and then resolved must not restart the scanner; only
        // resume does.
        new ResolveLookupRunnable(screen, new LookupHolder(lookup)).run();
        lookup.resolve(null);
        assertFalse(app.codeScanner.isRunning());
        controller.resume();
        assertTrue(app.codeScanner.isRunning());
        Promise next = new Promise();
        new ResolveLookupRunnable(screen, new LookupHolder(next)).run();
        // After stopScanner, resolving a lookup attached while resumed leaves the scanner running,
        // unlike the paused case above.
        ScanFragment.stopScanner(screen);
        next.resolve(null);
        assertTrue(app.codeScanner.isRunning());
    }
}
