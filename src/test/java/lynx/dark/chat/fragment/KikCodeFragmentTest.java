/*
 * Robolectric tests for the screen that shows the current user's or a group's scannable code. Each
 * test sets up ChatServer state (the signed-in user, registered accounts, groups), launches the
 * code fragment through ActivityLauncher, builds the wrapper activity from the recorded intent and
 * idles 800 ms. A username of up to 20 characters gets a code built locally. A 21-character one is
 * fetched, and the fetch only succeeds for a name registered in server.accounts. A group code is
 * fetched, and the fetch fails for a group flagged deleted. Tests use these rules to switch
 * between the success and error states.
 */
package lynx.dark.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.kik.scan.GroupKikCode;
import com.kik.scan.KikCode;
import com.kik.scan.RemoteKikCode;
import com.kik.scan.UsernameKikCode;

import java.time.Duration;

import kik.core.ChatServer;
import kik.core.model.Group;
import kik.core.model.UserInfo;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;
import lynx.dark.chat.activity.LaunchBundle;
import lynx.dark.scan.widget.RadialWipeDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KikCodeFragmentTest {
    /**
     * 20 and 21 characters lie on either side of the limit where the code stops being built
     * locally and has to be fetched.
     */
    static final String NAME_20 = "abcdefghijklmnopqrst";
    static final String NAME_21 = NAME_20 + "u";

    KikApplication app;
    ChatServer server;
    /**
     * Kept in a field so a test can tear the activity down and open a fresh one.
     */
    ActivityController<SimpleFragmentWrapperActivity> controller;

    @Before
    public void setUp() {
        app = KikApplication.get();
        server = app.server;
    }

    /**
     * Unregistered users make any remote fetch fail. The retry tests register the user afterwards
     * to make the next fetch succeed.
     */
    UserInfo signIn(String username, boolean registered) {
        server.currentUser = new UserInfo(username, "Ann", "Lee", "ann@example.com");
        if (registered) {
            server.accounts.put(username, server.currentUser);
        }
        return server.currentUser;
    }

    /**
     * A deleted group makes the group code fetch fail. Tests clear the flag later to let a retry
     * succeed.
     */
    Group group(boolean deleted) {
        Group group = new Group("g1@groups.chat", "#hikers", "Hikers");
        group.setDeleted(deleted);
        server.groups.put(group.getJid(), group);
        return group;
    }

    KikCodeFragment open(LaunchBundle bundle) {
        ActivityLauncher.from(bundle, app).start();
        controller = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, nextStarted()).setup();
        idle();
        return (KikCodeFragment) controller.get().getFragment();
    }

    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    static void idle() {
        // 800 ms of simulated time is enough for the fetches, redraws and the background wipe
        // checked below to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    /**
     * This is null while no code has loaded, for example after a failed fetch.
     */
    static KikCode shown(KikCodeFragment fragment) {
        return fragment._drawArea.getCode();
    }

    static void touch(View view, int action, float x, float y) {
        // Down time and event time are 0 and there are no meta keys. The event goes straight to
        // the view, so x and y are in that view's own coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    static void clickRetry() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String fragmentClass(Intent intent) {
        return intent.getStringExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_CLASS);
    }

    @Test
    public void homeButtonShowsMyCodeBuiltLocallyUpTo20Characters() {
        signIn(NAME_20, false);
        ActivityLauncher.from(new KikConversationsFragment.FragmentBundle(), app).start();
        // The home screen's my-code button launches the code screen as a second intent, which is
        // taken next.
        SimpleFragmentWrapperActivity home = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, nextStarted()).setup().get();
        home.findViewById(R.id.home_my_code).performClick();
        controller = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, nextStarted()).setup();
        idle();
        KikCodeFragment fragment = (KikCodeFragment) controller.get().getFragment();
        // The user is unregistered, yet a code still shows, so 20 characters needs no fetch. The
        // spinner is gone, and the info text is the username.
        assertTrue(shown(fragment) instanceof UsernameKikCode);
        assertEquals(View.VISIBLE, fragment._drawArea.getVisibility());
        assertEquals(View.GONE, fragment._spinner.getVisibility());
        assertEquals(NAME_20, ((TextView) fragment._codeInfo).getText().toString());
    }

    @Test
    public void usernameOf21CharactersIsFetched() {
        signIn(NAME_21, true);
        assertTrue(shown(open(new KikCodeFragment.FragmentBundle())) instanceof RemoteKikCode);
    }

    @Test
    public void failedFetchShowsTheErrorStateAndRetryLoadsTheCode() {
        signIn(NAME_21, false);
        KikCodeFragment fragment = open(new KikCodeFragment.FragmentBundle());
        // On failure a placeholder code and an error panel take the place of the code and its info
        // text.
        assertNull(shown(fragment));
        assertEquals(View.VISIBLE, fragment._fakeCode.getVisibility());
        assertEquals(View.VISIBLE, fragment._errorHolder.getVisibility());
        assertEquals(View.GONE, fragment._codeInfo.getVisibility());
        assertEquals(View.GONE, fragment._drawArea.getVisibility());

        // Registering the name before tapping retry lets the second fetch succeed and restores the
        // normal state.
        server.accounts.put(NAME_21, server.currentUser);
        clickRetry();
        assertTrue(shown(fragment) instanceof RemoteKikCode);
        assertEquals(View.VISIBLE, fragment._drawArea.getVisibility());
        assertEquals(View.GONE, fragment._fakeCode.getVisibility());
        assertEquals(View.GONE, fragment._errorHolder.getVisibility());
        assertEquals(View.VISIBLE, fragment._codeInfo.getVisibility());
    }

    @Test
    public void failedRetryKeepsTheErrorState() {
        signIn(NAME_21, false);
        KikCodeFragment fragment = open(new KikCodeFragment.FragmentBundle());
        // The name is still unregistered, so the retry fails again and the error state stays.
        clickRetry();
        assertNull(shown(fragment));
        assertEquals(View.VISIBLE, fragment._errorHolder.getVisibility());
        assertEquals(View.GONE, fragment._codeInfo.getVisibility());
    }

    @Test
    public void groupCodeIsFetchedAndSharedWithTheGroupText() {
        signIn("ann", true);
        Group group = group(false);
        KikCodeFragment fragment = open(new KikCodeFragment.FragmentBundle().setGroupJid(group.getJid()));
        assertTrue(shown(fragment) instanceof GroupKikCode);
        assertEquals("Hikers", ((TextView) fragment._codeInfo).getText().toString());

        // Sharing a group code uses the group share text instead of the user's.
        fragment._tellAFriendImage.performClick();
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.share_kik_code_group), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void failedGroupCodeRetriesThatGroupOnTheFakeCodesFirstTouch() {
        signIn("ann", true);
        Group group = group(true);
        KikCodeFragment fragment = open(new KikCodeFragment.FragmentBundle().setGroupJid(group.getJid()));
        assertNull(shown(fragment));
        assertEquals(View.VISIBLE, fragment._fakeCode.getVisibility());

        group.setDeleted(false);
        // A touch-down on the placeholder is enough to retry, and it retries the same group. On
        // success the placeholder is hidden and the code is fully opaque.
        touch(fragment._fakeCode, MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(shown(fragment) instanceof GroupKikCode);
        assertEquals(View.GONE, fragment._fakeCode.getVisibility());
        assertEquals(1f, fragment._drawArea.getAlpha(), 0f);
    }

    @Test
    public void tapInsideTheCodeMovesToTheNextColourAndKeepsIt() {
        signIn("ann", true);
        KikCodeFragment fragment = open(new KikCodeFragment.FragmentBundle());
        View code = fragment._drawArea;
        // A tap at the centre moves the colour from 0 to 1, and the fragment's chat field also
        // becomes 1.
        tap(code, code.getWidth() / 2f, code.getHeight() / 2f);
        assertEquals(1, fragment._drawArea.getColor());
        assertEquals(1, fragment.chat);
        // Reopening after a full teardown still shows colour 1, so the choice outlives the
        // fragment instance.
        controller.pause().stop().destroy();

        assertEquals(1, open(new KikCodeFragment.FragmentBundle())._drawArea.getColor());
    }

    @Test
    public void tapOutsideTheCircleCountsOnlyWhenAllTouchesAreAccepted() {
        signIn("ann", true);
        KikCodeFragment fragment = open(new KikCodeFragment.FragmentBundle());
        View code = fragment._drawArea;
        // Checks that layout has happened, so that (1, 1) lies inside the view but outside the
        // circle.
        assertTrue(code.getWidth() > 0);
        // This corner tap is ignored until acceptsAllTouches is set. After that, the same tap
        // advances the colour.
        tap(code, 1, 1);
        assertEquals(0, fragment._drawArea.getColor());
        fragment.acceptsAllTouches = true;
        tap(code, 1, 1);
        assertEquals(1, fragment._drawArea.getColor());
    }

    @Test
    public void shareSendsTheCodePictureWithMyText() throws Exception {
        signIn("ann", true);
        KikCodeFragment fragment = open(new KikCodeFragment.FragmentBundle());
        fragment._tellAFriendImage.performClick();
        // Sharing opens a chooser wrapping an ACTION_SEND. Its stream is a decodable picture of
        // the code, its text contains the username and its subject is the share subject.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(BitmapFactory.decodeStream(app.getContentResolver().openInputStream(image)));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("ann"));
        assertEquals(app.getString(R.string.share_code_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Share Code Tapped", app.metrics.sent.get(0).name);
        // No tap has changed the colour, so the starting colour 0 is reported as "Blue".
        assertEquals("Blue", app.metrics.sent.get(0).properties.get("Colour"));
    }

    @Test
    public void myPictureOpensTheViewerOnlyWhenThereIsOne() {
        UserInfo me = signIn("ann", true);
        KikCodeFragment fragment = open(new KikCodeFragment.FragmentBundle());
        fragment._picture.performClick();
        // With no photo URL, the tap starts nothing.
        assertNull(nextStarted());

        me.photoUrl = "file:///sdcard/ann.png";
        fragment._picture.performClick();
        Intent viewer = nextStarted();
        assertEquals(ViewPictureFragment.class.getName(), fragmentClass(viewer));
        SimpleFragmentWrapperActivity activity = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, viewer).setup().get();
        // The viewer's title is the user's first and last name joined by a space.
        assertEquals("Ann Lee", ((TextView) activity.findViewById(R.id.picture_title)).getText().toString());
    }

    @Test
    public void groupChangeRedrawsAndOpensTheGroupsPicture() {
        signIn("ann", true);
        Group group = group(false);
        KikCodeFragment fragment = open(new KikCodeFragment.FragmentBundle().setGroupJid(group.getJid()));
        fragment._picture.performClick();
        assertNull(nextStarted());

        // Replaces the stored group with a renamed one that has a photo. Nothing changes on screen
        // until contactChanged fires for the group's jid.
        server.groups.put(group.getJid(), new Group(group.getJid(), "#hikers", "Trail Hikers"));
        server.groups.get(group.getJid()).setPhotoUrl("file:///sdcard/hikers.png");
        server.contactChanged.fire(server, group.getJid());
        idle();
        assertEquals("Trail Hikers", ((TextView) fragment._codeInfo).getText().toString());
        fragment._picture.performClick();
        Intent viewer = nextStarted();
        assertEquals("Trail Hikers", viewer.getBundleExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_ARGS).getString(ViewPictureFragment.EXTRA_TITLE));
    }

    @Test
    public void scanOfMyCodeOpensThatChatAndMakesANewCode() {
        signIn("ann", true);
        KikCodeFragment fragment = open(new KikCodeFragment.FragmentBundle());
        KikCode first = shown(fragment);
        // A scan event carrying a jid opens that chat and swaps in a different, non-null code.
        app.codeService.codeScanned.fire(app.codeService, "bob@users.chat");
        idle();
        Intent chat = nextStarted();
        assertEquals(KikChatFragment.class.getName(), fragmentClass(chat));
        assertEquals("bob@users.chat", chat.getBundleExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_ARGS).getString(KikChatFragment.EXTRA_QUERY));
        assertNotSame(first, shown(fragment));
        assertNotNull(shown(fragment));
    }

    @Test
    public void backgroundIsRevealedByARadialWipe() {
        signIn("ann", true);
        KikCodeFragment fragment = open(new KikCodeFragment.FragmentBundle());
        assertEquals(View.VISIBLE, fragment._wipeContainer.getVisibility());
        assertTrue(fragment._wipeContainer.getBackground() instanceof RadialWipeDrawable);
        RadialWipeDrawable wipe = (RadialWipeDrawable) fragment._wipeContainer.getBackground();
        float[] radius = new float[1];
        // This Canvas override records the radius passed to drawCircle and checks that the paint
        // uses the chat background colour.
        wipe.draw(new Canvas() {
            @Override
            public void drawCircle(float x, float y, float r, Paint paint) {
                radius[0] = r;
                assertEquals(app.getColor(R.color.chat_background_color), paint.getColor());
            }
        });
        Rect bounds = wipe.getBounds();
        // A radius of at least half the bounds' diagonal means the circle covers the whole area.
        // For example, 300×400 bounds give a 500 diagonal, so the radius must reach 250. If
        // drawCircle is never called, the radius stays 0.
        assertTrue(radius[0] >= Math.hypot(bounds.width(), bounds.height()) / 2);
    }
}
