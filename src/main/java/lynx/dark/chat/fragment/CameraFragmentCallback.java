/*
 * Relays a camera pause notification from CameraController to the owning CameraFragment by calling
 * its onCameraPaused.
 */
package lynx.dark.chat.fragment;

import lynx.dark.camera.CameraController;

final class CameraFragmentCallback extends CameraController.PauseListener
{
  final CameraFragment fragment;
  
  CameraFragmentCallback(CameraFragment cameraFragment)
  {
    this.fragment = cameraFragment;
  }
  
  public final void onPaused()
  {
    this.fragment.onCameraPaused();
  }
}
