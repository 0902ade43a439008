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
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.parent.fragment.rootView.getContext(), this.parent.fragment.getString(R.string.save_failed), 0).show();
    }
}
