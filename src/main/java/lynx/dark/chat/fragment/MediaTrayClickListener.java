/*
 * Toggles the media tray between minimized and maximized on click, ignoring clicks during a
 * transition. Each toggle changes the tray first and then records the new TrayState.
 */
package lynx.dark.chat.fragment;

import android.os.Build;
import android.view.View;

import com.kik.sdkutils.SdkLevel;

final class MediaTrayClickListener implements View.OnClickListener {
    final KikChatFragment fragment;

    MediaTrayClickListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!this.fragment.isTransitioning()) {
            boolean animate = true;
            // On Ice Cream Sandwich or later with the Camera tab open, the toggle runs without
            // animation. Older platforms and other tabs animate.
            if (SdkLevel.isAtLeast(Build.VERSION_CODES.ICE_CREAM_SANDWICH) && "Camera".equals(this.fragment.trayTabAdapter.getTabName(this.fragment.currentTabIndex))) {
                animate = false;
            }
            if (this.fragment.isTrayMinimized()) {
                KikChatFragment.maximizeTray(this.fragment, animate, true);
                KikChatFragment.setTrayState(this.fragment, KikChatFragment.TrayState.MAXIMIZED);
                return;
            }
            // Only minimizing is logged as a metrics event, with the orientation and the current
            // tab name. The media item area is made visible before the minimize starts.
            this.fragment.metrics.event("Minimized Tray").put("Is Landscape", this.fragment.isLandscape()).put("Tab", this.fragment.trayTabAdapter.getTabName(this.fragment.currentTabIndex)).send();
            this.fragment._mediaItemArea.setVisibility(View.VISIBLE);
            KikChatFragment.minimizeTray(this.fragment, animate);
            KikChatFragment.setTrayState(this.fragment, KikChatFragment.TrayState.MINIMIZED);
        }
    }
}
