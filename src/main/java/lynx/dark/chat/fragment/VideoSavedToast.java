/*
 * Shows a short video-saved toast using the root view's context. SaveVideoCallback.succeeded posts
 * it after having the saved file scanned.
 */
package lynx.dark.chat.fragment;

import android.widget.Toast;

import lynx.dark.R;
import lynx.dark.chat.KikApplication;

final class VideoSavedToast implements Runnable {
    final SaveVideoCallback parent;

    VideoSavedToast(SaveVideoCallback callback) {
        this.parent = callback;
    }

    @Override
    public final void run() {
        Toast.makeText(this.parent.fragment.rootView.getContext(), KikApplication.getStringResource(R.string.video_saved), Toast.LENGTH_SHORT).show();
    }
}
