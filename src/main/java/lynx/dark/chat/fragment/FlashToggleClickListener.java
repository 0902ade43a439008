/*
 * Click handler that asks the camera fragment to change its flash mode each time the bound view is
 * clicked.
 */
package lynx.dark.chat.fragment;

import android.view.View;

final class FlashToggleClickListener implements View.OnClickListener
{
    final CameraFragment fragment;
    
    FlashToggleClickListener(CameraFragment cameraFragment)
    {
        fragment = cameraFragment;
    }
    
    @Override
    public final void onClick(View view)
    {
        fragment.changeFlashMode();
    }
}
