/*
 * Shows a short save-failed toast using the root view's context. SaveImageCallback.failed posts it
 * through runOnUiThread.
 */
package lynx.dark.chat.fragment;

import android.widget.Toast;

import lynx.dark.R;

final class ImageSaveFailedToast implements Runnable {
    final SaveImageCallback parent;

    ImageSaveFailedToast(SaveImageCallback callback) {
        this.parent = callback;
    }

    @Override
    public final void run() {
        Toast.makeText(this.parent.fragment.rootView.getContext(), this.parent.fragment.getString(R.string.save_failed), Toast.LENGTH_SHORT).show();
    }
}
