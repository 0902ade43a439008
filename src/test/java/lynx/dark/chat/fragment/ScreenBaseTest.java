/*
 * Tests the base screen behaviour shared by fragments hosted in SimpleFragmentWrapperActivity,
 * using a KikScopedDialogFragment. open() launches the screen through ActivityLauncher, keeps the
 * caller's promise in callerPromise, and builds the wrapper activity from the intent Robolectric
 * recorded. Each test then drives the fragment or the client session and checks the activity's
 * result code, its result intent and the caller's promise.
 */
package lynx.dark.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.kik.events.Promise;

import java.util.concurrent.CancellationException;

import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.ActivityLauncher;
import lynx.dark.chat.activity.LaunchBundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreenBaseTest {
    private Promise callerPromise;

    /**
     * Must run before any other call in a test, because it sets callerPromise, which the
     * assertions read.
     */
    private SimpleFragmentWrapperActivity open() {
        // Under Robolectric the start only records the intent on the shadow application, so the
        // next line picks it up and builds the activity by hand.
        callerPromise = ActivityLauncher.from(new LaunchBundle(KikScopedDialogFragment.class) { }, RuntimeEnvironment.getApplication()).startForResult();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, intent).setup().get();
    }

    @Test
    public void messageDialogShowsAndItsOkDismissesIt() {
        SimpleFragmentWrapperActivity activity = open();
        KikScopedDialogFragment screen = (KikScopedDialogFragment) activity.getFragment();
        screen.showMessageDialog("Title", "Message");
        // Runs the tasks queued on the main looper so that the dialog is actually shown before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Message", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The fragment keeps one tag per open dialog; pressing OK must remove it, so the set is
        // empty again afterwards.
        assertEquals(1, screen.openDialogTags.size());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(screen.openDialogTags.isEmpty());
    }

    @Test
    public void resultReachesTheStarter() {
        SimpleFragmentWrapperActivity activity = open();
        KikScopedDialogFragment screen = (KikScopedDialogFragment) activity.getFragment();
        Bundle result = new Bundle();
        result.putString("k", "v");
        screen.setResult(result);
        screen.finish();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // assertSame requires the very Bundle passed to setResult, both in the result intent and
        // in the promise below, not an equal copy.
        assertSame(result, shadowOf(activity).getResultIntent().getBundleExtra(SimpleFragmentWrapperActivity.EXTRA_FRAGMENT_RESULT));
        assertSame(result, callerPromise.getResult());
    }

    @Test
    public void noResultIsCanceled() {
        SimpleFragmentWrapperActivity activity = open();
        ((KikScopedDialogFragment) activity.getFragment()).finish();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(shadowOf(activity).getResultIntent());
        assertTrue(callerPromise.getError() instanceof CancellationException);
    }

    @Test
    public void sessionEndCancelsAndFinishes() {
        SimpleFragmentWrapperActivity activity = open();
        // Fires the session-ended event with null sender and argument; the idle that follows lets
        // any work posted by the listener run before the checks.
        KikApplication.get().clientSession.sessionEnded.fire(null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertTrue(activity.resultPromise.isDone());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
