/*
 * Dialog button handler that returns focus to the group hashtag field, whichever button was
 * pressed.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;

final class HashtagFocusDialogListener implements DialogInterface.OnClickListener {
    HashtagFocusDialogListener(KikStartGroupFragment kikStartGroupFragment) {
        this.fragment = kikStartGroupFragment;
    }

    final KikStartGroupFragment fragment;

    public final void onClick(DialogInterface dialog, int which) {
        fragment._groupHashtagEditText.requestFocus();
        // Setting the selection at the text length puts the cursor at the end, for example after
        // the fifth character of "#abcd".
        fragment._groupHashtagEditText.setSelection(fragment._groupHashtagEditText.getText().length());
    }
}
