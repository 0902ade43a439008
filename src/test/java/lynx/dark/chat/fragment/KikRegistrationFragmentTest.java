/*
 * Tests the registration screen, which is opened through its launcher before each test and read
 * through its fields. The tests check the validity icon each field shows at its right end, the
 * email suggestion drop-down and its height, and the username check against the shared server.
 * They also check the birthday picker, the picture upload, and how a register click that succeeds
 * or is refused ends the activity. Work on other threads is awaited by polling while the main
 * looper is drained.
 */
package lynx.dark.chat.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import kik.core.ChatServer;
import kik.core.model.UserInfo;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KikRegistrationFragmentTest {
    private SimpleFragmentWrapperActivity activity;
    private KikRegistrationFragment screen;
    /**
     * The application's shared server, whose accounts, pictures and currentUser the tests read and
     * change.
     */
    private ChatServer server;

    @Before
    public void open() {
        ActivityLauncher.from(new KikRegistrationFragment.FragmentBundle(), RuntimeEnvironment.getApplication()).start();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, intent).setup().get();
        idle();
        screen = (KikRegistrationFragment) activity.getFragment();
        server = KikApplication.get().server;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for work done on other threads. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 1000 rounds of 10 ms, about ten seconds, before the final assert fails the
        // test.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private static Drawable icon(TextView field) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the validity icons
        // sit; null means no icon.
        return field.getCompoundDrawables()[2];
    }

    /**
     * Fills every text field with values that pass the field checks, including a seven-character
     * password; only username and email vary.
     */
    private void fill(String username, String email) {
        screen._firstnameField.setText("Joe");
        screen._lastnameField.setText("Black");
        screen._emailField.setText(email);
        screen._usernameField.setText(username);
        screen._passwordField.setText("secret1");
    }

    @Test
    public void emailAndPasswordShowTheirValidity() {
        screen._emailField.setText("joe@mail.com");
        // An address with a dotted domain gets the valid icon, one without a dot gets the invalid
        // icon, and an empty field gets no icon.
        assertSame(screen.validIcon, icon(screen._emailField));
        screen._emailField.setText("joe@mail");
        assertSame(screen.invalidIcon, icon(screen._emailField));
        screen._emailField.setText("");
        assertNull(icon(screen._emailField));
        screen._passwordField.setText("secret1");
        assertSame(screen.validIcon, icon(screen._passwordField));
        // "abc" is refused while the seven-character "secret1" passes.
        screen._passwordField.setText("abc");
        assertSame(screen.invalidIcon, icon(screen._passwordField));
    }

    @Test
    public void emailSuggestionsDropDownEndsAboveTheRegisterButton() throws InterruptedException {
        screen._emailField.setText("joe@");
        // The suggestions are filled on another thread, so the test waits until five are present,
        // the first being the typed name with a domain appended.
        await(() -> screen._emailField.getAdapter().getCount() == 5);
        assertEquals("joe@gmail.com", screen._emailField.getAdapter().getItem(0));
        screen._emailField.requestFocus();
        idle();
        assertTrue(screen._emailField.isPopupShowing());
        // The drop-down height must equal the gap between the field's bottom and the register
        // button's top, so the list ends right above the button.
        assertEquals(screen._registerButton.getTop() - screen._emailField.getBottom(), screen._emailField.getDropDownHeight());
    }

    @Test
    public void usernameIsCheckedAgainstTheService() throws InterruptedException {
        screen._usernameField.setText("a b");
        // A space makes the name invalid at once; a well-formed name first shows the spinner until
        // the check answers valid.
        assertSame(screen.usernameInvalidIcon, icon(screen._usernameField));
        screen._usernameField.setText("alice");
        assertSame(screen.usernameSpinner, icon(screen._usernameField));
        await(() -> icon(screen._usernameField) == screen.usernameValidIcon);
        // Another registration takes the name: the field is checked again.
        server.register(new UserInfo("Alice", "Alice", "Liddell", "alice@mail.com"), "secret1");
        // The field still holds lower-case alice while the new account is Alice, yet after one
        // idle the icon turns invalid.
        idle();
        assertSame(screen.usernameInvalidIcon, icon(screen._usernameField));
        // Leaving the field checks at once.
        screen._usernameField.requestFocus();
        screen._usernameField.setText("alicia");
        // Moving focus away checks alicia at once: after a single idle, with no await, the valid
        // icon shows.
        screen._passwordField.requestFocus();
        idle();
        assertSame(screen.usernameValidIcon, icon(screen._usernameField));
    }

    @Test
    public void birthdayPickerOpensOnTheStoredDateAndStoresThePickedOne() {
        // The stored date is set before the click, so the dialog is expected to open on it; MAY
        // and MARCH are Calendar's zero-based month constants.
        screen.birthdayCalendar.set(1990, Calendar.MAY, 17);
        screen._birthdayButton.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = dialog.getDatePicker();
        assertEquals(1990, picker.getYear());
        assertEquals(Calendar.MAY, picker.getMonth());
        assertEquals(17, picker.getDayOfMonth());
        dialog.updateDate(2001, Calendar.MARCH, 3);
        // Confirming with the positive button copies the picked date back into birthdayCalendar.
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2001, screen.birthdayCalendar.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, screen.birthdayCalendar.get(Calendar.MONTH));
        assertEquals(3, screen.birthdayCalendar.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void pickedPictureUploadsAndGoesWithTheRegistration() throws Exception {
        activity.findViewById(R.id.registration_picture).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File picture = File.createTempFile("picture", ".jpg");
        Files.write(picture.toPath(), new byte[] {1, 2, 3});
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        idle();
        // The upload shows a progress dialog that is already closed after one idle, and the server
        // holds the three bytes under the screen's photoUrl.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertArrayEquals(new byte[] {1, 2, 3}, server.pictures.get(screen.photoUrl));
        fill("joe", "joe@mail.com");
        screen._registerButton.performClick();
        // No idle comes between the click and this check, and the new account already carries the
        // uploaded photoUrl.
        assertEquals(screen.photoUrl, server.accounts.get("joe").photoUrl);
    }

    @Test
    public void registerCreatesTheAccountAndOpensHome() {
        fill("joe", "joe@mail.com");
        screen._registerButton.performClick();
        idle();
        // Success makes the registered account the current user and shows a toast. The activity
        // finishes with RESULT_OK and an empty result bundle, the conversations screen starts, and
        // the user account is marked registered.
        assertSame(server.accounts.get("joe"), server.currentUser);
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBundleExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_RESULT).isEmpty());
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(KikConversationsFragment.class.getName(), home.getStringExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_CLASS));
        assertTrue(KikApplication.get().userAccount.registered);
    }

    /**
     * Clicks register and expects an alert whose message is the reason; its positive button must
     * close it without finishing the activity.
     */
    private void assertRefused(String reason) {
        screen._registerButton.performClick();
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(reason, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedRegistrationShowsTheReasonAndTheCloseButtonLeaves() {
        // The name joe is taken before the form is filled, so the first attempt is refused as
        // taken; the second attempt uses a free name with an email that has no dot in its domain.
        server.register(new UserInfo("joe", "Joe", "White", "white@mail.com"), "secret1");
        fill("joe", "joe@mail.com");
        assertRefused("Username taken");
        fill("joey", "joe@mail");
        assertRefused("Invalid email");
        assertFalse(KikApplication.get().userAccount.registered);
        // After the refusals, the close view still finishes the activity, now with
        // RESULT_CANCELED.
        activity.findViewById(R.id.registration_close).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void closeIsTappedOnTheDefaultScreen() {
        View close = activity.findViewById(R.id.registration_close);
        // Scrolls the close view into view, then sends a down and an up touch at its centre to the
        // decor view, so the tap goes through real touch dispatch rather than performClick.
        close.requestRectangleOnScreen(new Rect(0, 0, close.getWidth(), close.getHeight()), true);
        idle();
        int[] at = new int[2];
        close.getLocationInWindow(at);
        // The centre is the window location plus half the width and height; a 48 by 48 view at
        // (10, 20) gets (34, 44).
        float x = at[0] + close.getWidth() / 2f, y = at[1] + close.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        assertTrue(activity.isFinishing());
    }
}
