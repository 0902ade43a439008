/*
 * Positive-button handler for the alert built by DialogShowRunnable; it only dismisses the dialog,
 * and neither the owner reference nor the button index is used.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
    DialogDismissListener(DialogShowRunnable dialogShowRunnable) {
        this.owner = dialogShowRunnable;
    }

    final DialogShowRunnable owner;

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
