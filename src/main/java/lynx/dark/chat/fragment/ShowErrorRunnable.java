/*
 * Reports an attach error. It clears the fragment's dialog, shows a message dialog with the error
 * title and the given text, then calls onAttachFailed.
 */
package lynx.dark.chat.fragment;

import lynx.dark.R;
import lynx.dark.chat.KikApplication;

final class ShowErrorRunnable implements Runnable {
    final KikChatFragment fragment;
    final String message;

    ShowErrorRunnable(KikChatFragment fragment, String message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public final void run() {
        this.fragment.replaceDialog((KikDialogFragment) null);
        this.fragment.showMessageDialog(KikApplication.getStringResource(R.string.title_error_with_text), this.message);
        this.fragment.onAttachFailed();
    }
}
