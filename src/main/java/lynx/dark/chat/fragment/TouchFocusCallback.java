/*
 * After a touch-to-focus pass, notifies the camera fragment of success only if focus succeeded,
 * marks focusing finished in every case, and fades out the touch-focus image.
 */
package lynx.dark.chat.fragment;

import android.hardware.Camera;

import lynx.dark.util.LayoutUtils;

final class TouchFocusCallback implements Camera.AutoFocusCallback {
    TouchFocusCallback(CameraFragment cameraFragment) {
        this.fragment = cameraFragment;
    }

    final CameraFragment fragment;

    public final void onAutoFocus(boolean success, Camera camera) {
        if(success) {
            fragment.onFocusSuccess();
        }
        CameraFragment.onFocusFinished(fragment);
        LayoutUtils.fadeOut(fragment._touchFocusImage, 250);
    }
}
