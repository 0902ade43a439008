/*
 * Robolectric tests of CameraFragment. Each test starts the fragment for a result through
 * ActivityLauncher, builds the wrapper activity from the started intent, and drives it through its
 * buttons, the preview surface and the ShadowCamera's callbacks. The result promise carries a
 * Bundle whose photoUrl holds the path of the saved photo or the recorded video.
 */
package lynx.dark.chat.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.kik.events.Promise;

import java.io.File;
import java.time.Duration;

import lynx.dark.R;
import lynx.dark.chat.activity.ActivityLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class CameraFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Promise result;
    private ActivityController<SimpleFragmentWrapperActivity> controller;
    private SimpleFragmentWrapperActivity activity;
    private CameraFragment screen;
    private Camera camera;
    private ShadowCamera shadow;

    @Before
    public void open() {
        // The launch only queues an intent on the application; the next line builds the activity
        // from it.
        result = ActivityLauncher.from(new CameraFragment.FragmentBundle(), app).startForResult();
        controller = Robolectric.buildActivity(SimpleFragmentWrapperActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        activity = controller.get();
        // Runs work the fragment posts during setup before its fields and camera are read.
        shadowOf(Looper.getMainLooper()).idle();
        screen = (CameraFragment) activity.getFragment();
        camera = screen.controller.getCamera();
        shadow = shadowOf(camera);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String photoUrl() {
        return ((Bundle) result.getResult()).getString("photoUrl");
    }

    @Test
    public void previewRunsOnTheSurface() {
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.camera_preview)).getFakeSurfaceHolder();
        assertFalse(shadow.isPreviewing());
        // The preview starts only once the surface reports a size, here 320 by 480, and then uses
        // that holder as its display.
        holder.emitSurfaceChanged(0, 320, 480);
        assertTrue(shadow.isPreviewing());
        assertSame(holder, shadow.getPreviewDisplay());
    }

    @Test
    public void flashButtonCyclesTheFlashMode() {
        // Three taps step through on, off and auto in that order, and each label matches the mode
        // set in the camera parameters.
        for (String mode : new String[] {"on", "off", "auto"}) {
            click(R.id.camera_flash);
            assertEquals(mode, screen._flashButton.getText().toString());
            assertEquals(mode, camera.getParameters().getFlashMode());
        }
    }

    @Test
    public void tapFocusesAndTheMarkerFadesOut() {
        // A down at 100,100 shows the marker and asks the camera to focus. A successful callback
        // activates the marker and clears focusing, and 300 ms later the marker is gone.
        activity.findViewById(R.id.camera_preview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        assertEquals(View.VISIBLE, screen._touchFocusImage.getVisibility());
        assertTrue(shadow.hasRequestedAutoFocus());
        shadow.invokeAutoFocusCallback(true, camera);
        assertTrue(screen._touchFocusImage.isActivated());
        assertFalse(screen.focusing);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, screen._touchFocusImage.getVisibility());
    }

    @Test
    public void captureWaitsForFocusThenHandsBackThePhoto() {
        // Capture waits for focus: the activity stays open until the focus callback arrives. Even
        // a failed focus (false) then saves the photo and finishes with its path.
        click(R.id.camera_capture);
        assertFalse(activity.isFinishing());
        shadow.invokeAutoFocusCallback(false, camera);
        assertTrue(activity.isFinishing());
        assertTrue(new File(photoUrl()).isFile());
    }

    @Test
    public void pauseReleasesTheCameraAndReachesTheFragment() {
        // While recording the button reads Stop; pausing releases the camera and sets the label
        // back to Record.
        click(R.id.camera_record);
        assertEquals(app.getString(R.string.camera_stop), screen._recordButton.getText().toString());
        controller.pause();
        assertTrue(shadow.isReleased());
        assertEquals(app.getString(R.string.camera_record), screen._recordButton.getText().toString());
    }

    @Test
    public void recordedVideoLoopsInThePreviewAndIsSent() {
        // The second tap stops recording and plays the preview, and the prepared listener makes it
        // loop. Sending returns the recorded file under photoUrl, the same path the preview plays.
        click(R.id.camera_record);
        click(R.id.camera_record);
        assertTrue(screen._videoPreview.isPlaying());
        MediaPlayer player = new MediaPlayer();
        shadowOf(screen._videoPreview).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isLooping());
        click(R.id.camera_send_video);
        assertEquals(screen.videoPath, photoUrl());
        assertEquals(screen.videoPath, shadowOf(screen._videoPreview).getVideoPath());
    }
}
