/*
 * Takes photos and records videos through a CameraController on the preview surface; the camera
 * opens in onResume and is released in onPause, and onCameraPaused (reached through
 * CameraFragmentCallback) then resets the recording state. The focusing flag lets only one focus
 * or capture run at a time: a tap or capture sets it, and onFocusFinished or a pause clears it. A
 * capture starts autofocus, capturePhoto takes the picture, and onPictureTaken writes the JPEG to
 * the cache directory and hands back its path. recordingPath is set while a recording runs;
 * videoPath holds the last finished video, which the send button hands back.
 */
package lynx.dark.chat.fragment;

import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;

import lynx.dark.R;
import lynx.dark.camera.CameraController;
import lynx.dark.chat.activity.LaunchBundle;
import lynx.dark.util.ErrorFormatter;
import lynx.dark.util.ViewUtils;

/**
 * The camera (a screen of its own and the chat tray's Camera tab): preview, flash, tap to focus,
 * a photo taken once autofocus is done, and a recorded video shown in a looping preview. The
 * photo or video goes back to the starter under "photoUrl".
 */
public class CameraFragment extends KikScopedDialogFragment implements Camera.PictureCallback {
    public static class FragmentBundle extends LaunchBundle {
        public FragmentBundle() {
            super(CameraFragment.class);
        }
    }

    View _touchFocusImage;
    Button _flashButton;
    Button _recordButton;
    View _sendVideoButton;
    VideoView _videoPreview;
    CameraController controller;
    /**
     * True from a tap or capture until onFocusFinished or a pause; while true, further taps and
     * captures are ignored.
     */
    boolean focusing;
    /**
     * Non-null only while a recording runs; capture is refused then.
     */
    String recordingPath;
    /**
     * The last finished recording, played in the preview and handed back by the send button.
     */
    String videoPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.camera_screen, container, false);
        SurfaceView preview = view.findViewById(R.id.camera_preview);
        _touchFocusImage = view.findViewById(R.id.camera_focus_marker);
        _flashButton = view.findViewById(R.id.camera_flash);
        _recordButton = view.findViewById(R.id.camera_record);
        _sendVideoButton = view.findViewById(R.id.camera_send_video);
        _videoPreview = view.findViewById(R.id.camera_video_preview);
        // Puts the video view above the camera's SurfaceView so the recorded video is not hidden
        // behind the preview.
        _videoPreview.setZOrderMediaOverlay(true);
        _videoPreview.setOnPreparedListener(new CameraFragmentPreparedListener(this));
        controller = new CameraController(preview.getHolder(), new CameraFragmentCallback(this));
        preview.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                focusAt(v, event.getX(), event.getY());
            }
            // Every touch is consumed, but only ACTION_DOWN starts a focus.
            return true;
        });
        _flashButton.setOnClickListener(new FlashToggleClickListener(this));
        view.findViewById(R.id.camera_capture).setOnClickListener(v -> capture());
        _recordButton.setOnClickListener(v -> toggleRecording());
        _sendVideoButton.setOnClickListener(v -> handBack(videoPath));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.resume();
        // After the camera opens, the flash button is labelled with the current flash mode.
        _flashButton.setText(controller.getCamera().getParameters().getFlashMode());
    }

    @Override
    public void onPause() {
        // The controller is paused before the superclass, so any recording stops and the camera is
        // released first.
        controller.pause();
        super.onPause();
    }

    void changeFlashMode() {
        String mode = controller.nextFlashMode();
        if (mode != null) {
            _flashButton.setText(mode);
        }
    }

    /** Shows the focus marker at the tap and focuses the camera on that spot. */
    private void focusAt(View preview, float x, float y) {
        Camera camera = controller.getCamera();
        if (camera == null || focusing) {
            return;
        }
        focusing = true;
        _touchFocusImage.animate().cancel();
        _touchFocusImage.setActivated(false);
        _touchFocusImage.setAlpha(1f);
        // Centres the marker on the tap: with an 80 px wide marker and a tap at x = 300, the
        // marker's x becomes 260.
        _touchFocusImage.setX(x - _touchFocusImage.getLayoutParams().width / 2f);
        _touchFocusImage.setY(y - _touchFocusImage.getLayoutParams().height / 2f);
        ViewUtils.show(_touchFocusImage);
        Camera.Parameters parameters = camera.getParameters();
        // Focus areas are set only where the camera supports them; autofocus runs either way.
        if (parameters.getMaxNumFocusAreas() > 0) {
            // Maps view coordinates to the camera's area space of -1000 to 1000: on a 1000 px wide
            // view, x = 250 gives 500 - 1000 = -500. The clamp to ±900 keeps the box cx ± 100
            // inside that range; a tap at x = 0 gives -1000, clamped to -900, so the box spans
            // -1000 to -800.
            int cx = Math.max(-900, Math.min(900, (int) (x * 2000 / preview.getWidth()) - 1000));
            int cy = Math.max(-900, Math.min(900, (int) (y * 2000 / preview.getHeight()) - 1000));
            // A single area with weight 1000, the top of Camera.Area's weight range.
            parameters.setFocusAreas(Collections.singletonList(new Camera.Area(new Rect(cx - 100, cy - 100, cx + 100, cy + 100), 1000)));
            camera.setParameters(parameters);
        }
        camera.autoFocus(new TouchFocusCallback(this));
    }

    void onFocusSuccess() {
        _touchFocusImage.setActivated(true);
    }

    static void onFocusFinished(CameraFragment fragment) {
        fragment.focusing = false;
    }

    private void capture() {
        Camera camera = controller.getCamera();
        if (camera == null || focusing || recordingPath != null) {
            return;
        }
        // Set here too, so a tap or a second capture waits until this autofocus finishes.
        focusing = true;
        camera.autoFocus(new CameraAutoFocusCallback(this));
    }

    void capturePhoto() {
        Camera camera = controller.getCamera();
        if (camera != null) {
            // Only the JPEG callback is given, so onPictureTaken receives the compressed image.
            camera.takePicture(null, null, this);
        }
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        File file = mediaFile(".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            // When the write fails, the error is shown and the fragment stays open.
            showMessageDialog(getString(R.string.title_error), ErrorFormatter.format(e));
            return;
        }
        handBack(file.getPath());
    }

    private void toggleRecording() {
        if (controller.getCamera() == null) {
            return;
        }
        if (recordingPath == null) {
            String path = mediaFile(".mp4").getPath();
            try {
                controller.startRecording(path);
            } catch (IOException e) {
                showMessageDialog(getString(R.string.title_error), ErrorFormatter.format(e));
                return;
            }
            // recordingPath is set only after the recorder has started, so a failed start leaves
            // the fragment not recording.
            recordingPath = path;
            _recordButton.setText(R.string.camera_stop);
            // Any playing preview of an earlier video is stopped and hidden while the new
            // recording runs.
            _videoPreview.stopPlayback();
            ViewUtils.hide(_videoPreview, _sendVideoButton);
        } else {
            controller.stopRecording();
            // The finished file becomes the one to send and loops in the preview.
            videoPath = recordingPath;
            recordingPath = null;
            _recordButton.setText(R.string.camera_record);
            ViewUtils.show(_videoPreview, _sendVideoButton);
            _videoPreview.setVideoPath(videoPath);
            _videoPreview.start();
        }
    }

    void onCameraPaused() {
        focusing = false;
        // The controller has already stopped any recording during pause, so the path is dropped;
        // videoPath keeps the last finished video.
        recordingPath = null;
        _recordButton.setText(R.string.camera_record);
        ViewUtils.hide(_touchFocusImage);
    }

    private File mediaFile(String extension) {
        // Names the file camera_<current milliseconds><extension> in the app's cache directory.
        return new File(getActivity().getCacheDir(), "camera_" + System.currentTimeMillis() + extension);
    }

    private void handBack(String path) {
        Bundle result = new Bundle();
        // Both photos and videos are handed back under the key "photoUrl".
        result.putString("photoUrl", path);
        setResult(result);
        finish();
    }
}
