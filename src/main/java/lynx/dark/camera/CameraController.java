/*
 * Keeps one android.hardware.Camera and at most one MediaRecorder working on a single
 * SurfaceHolder. resume opens the camera, but the preview starts only once the camera is open and
 * the surface has reported its size, so whichever comes last starts it. pause stops any recording,
 * releases the camera and then calls the listener. A recording needs an open camera:
 * startRecording unlocks it for the recorder and stopRecording locks it again.
 */
package lynx.dark.camera;

import android.hardware.Camera;
import android.media.MediaRecorder;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * Runs the camera preview on a surface through android.hardware.Camera, switches the flash and
 * records video; pausing releases the camera and tells the pause listener.
 */
public class CameraController implements SurfaceHolder.Callback {
    /**
     * The default onPaused does nothing; a subclass overrides it to react after the camera has
     * been released.
     */
    public static class PauseListener {
        public void onPaused() {
        }
    }

    private final SurfaceHolder holder;
    private final PauseListener pauseListener;
    private Camera camera;
    private MediaRecorder recorder;
    /**
     * Set by surfaceChanged and cleared by surfaceDestroyed; startPreview does nothing while it is
     * false.
     */
    private boolean surfaceReady;

    public CameraController(SurfaceHolder holder, PauseListener pauseListener) {
        this.holder = holder;
        this.pauseListener = pauseListener;
        // Registering here lets the surface events below start and stop the preview.
        holder.addCallback(this);
    }

    public Camera getCamera() {
        return camera;
    }

    public void resume() {
        // The null check stops a repeated resume from opening a second camera; if the surface is
        // not ready yet, surfaceChanged starts the preview later.
        if (camera == null) {
            camera = Camera.open();
            startPreview();
        }
    }

    public void pause() {
        if (camera == null) {
            return;
        }
        // The recorder is using the unlocked camera, so it is stopped and the camera relocked
        // before the camera is released.
        if (recorder != null) {
            stopRecording();
        }
        camera.stopPreview();
        camera.release();
        camera = null;
        // The camera is already null here, so getCamera returns null for the listener and for
        // everything after it.
        pauseListener.onPaused();
    }

    /** Moves to the next flash mode the camera offers and returns it (null without a flash). */
    public String nextFlashMode() {
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes == null || modes.isEmpty()) {
            return null;
        }
        // Steps to the next supported mode and wraps around: with modes [off, auto, on] and the
        // current mode "on" (index 2), (2 + 1) % 3 = 0 gives "off"; an unlisted current mode gives
        // indexOf -1, which picks the first mode.
        String mode = modes.get((modes.indexOf(parameters.getFlashMode()) + 1) % modes.size());
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
        return mode;
    }

    public void startRecording(String path) throws IOException {
        recorder = new MediaRecorder();
        // Unlocking hands the camera to MediaRecorder; the setters then follow MediaRecorder's
        // required order: sources, then output format, then encoders and output, then prepare
        // before start.
        camera.unlock();
        recorder.setCamera(camera);
        recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
        recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        recorder.setOutputFile(path);
        recorder.setPreviewDisplay(holder.getSurface());
        recorder.prepare();
        recorder.start();
    }

    public void stopRecording() {
        recorder.stop();
        recorder.release();
        recorder = null;
        // Relocking gives the camera back to this process for the preview and for pictures.
        camera.lock();
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) {
            return;
        }
        try {
            // surfaceChanged can call this while a preview is already running, so it is stopped
            // before the display is set again and restarted.
            camera.stopPreview();
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // On failure the error is only printed and the preview stays stopped.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        surfaceReady = false;
        // Only the preview stops here; the camera stays open until pause releases it.
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
