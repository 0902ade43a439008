/*
 * When an autofocus pass completes, takes the photo and then tells the camera fragment that
 * focusing has ended, whether or not focus succeeded.
 */
package lynx.dark.chat.fragment;

import android.hardware.Camera;

final class CameraAutoFocusCallback implements Camera.AutoFocusCallback {
    CameraAutoFocusCallback(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    final CameraFragment fragment;

    public final void onAutoFocus(boolean success, Camera camera) {
        fragment.capturePhoto();
        CameraFragment.onFocusFinished(fragment);
    }
}
