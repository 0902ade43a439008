/*
 * Shows a short image-saved toast using the root view's context. SaveImageCallback.succeeded posts
 * it through runOnUiThread.
 */
package lynx.dark.chat.fragment;

import android.widget.Toast;

import lynx.dark.R;

final class ImageSavedToast implements Runnable {
    final SaveImageCallback parent;

    ImageSavedToast(SaveImageCallback callback) {
        this.parent = callback;
    }

    @Override
    public final void run() {
        Toast.makeText(this.parent.fragment.rootView.getContext(), this.parent.fragment.getString(R.string.image_saved), Toast.LENGTH_SHORT).show();
    }
}
