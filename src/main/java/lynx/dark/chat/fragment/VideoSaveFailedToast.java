/*
 * Shows the failure toast for a video save, posted by SaveVideoCallback.failed. It uses the
 * file-too-large message for a FileTooLargeException and the general save-failed message
 * otherwise.
 */
package lynx.dark.chat.fragment;

import android.widget.Toast;

import lynx.dark.FileTooLargeException;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;

final class VideoSaveFailedToast implements Runnable {
    final SaveVideoCallback parent;
    final Throwable error;

    VideoSaveFailedToast(SaveVideoCallback callback, Throwable th) {
        this.parent = callback;
        this.error = th;
    }

    @Override
    public final void run() {
        // instanceof is false for a null error, so a null falls through to the general message.
        if (this.error instanceof FileTooLargeException) {
            Toast.makeText(this.parent.fragment.rootView.getContext(), KikApplication.getStringResource(R.string.save_failed_file_too_large), Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this.parent.fragment.rootView.getContext(), KikApplication.getStringResource(R.string.save_failed), Toast.LENGTH_SHORT).show();
    }
}
