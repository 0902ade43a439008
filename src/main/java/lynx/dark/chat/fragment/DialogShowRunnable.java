/*
 * Builds a simple dialog with the stored title and message and an OK button that dismisses it,
 * then hands it to the scoped dialog fragment to show.
 */
package lynx.dark.chat.fragment;

import android.app.Activity;

import lynx.dark.R;

final class DialogShowRunnable implements Runnable {
    DialogShowRunnable(KikScopedDialogFragment kikScopedDialogFragment, Activity activity, String title, String message) {
        this.fragment = kikScopedDialogFragment;
        this.activity = activity;
        this.title = title;
        this.message = message;
    }

    final KikScopedDialogFragment fragment;
    final Activity activity;
    final String title;
    final String message;

    public final void run() {
        // Resources come from the activity passed in at construction, so that activity must be
        // non-null when run executes.
        KikDialogFragment.Builder dialogBuilder = new KikDialogFragment.Builder(this.activity.getResources());
        dialogBuilder.setTitle(this.title).setMessage(this.message);
        // The builder's dialog field is read directly so the positive button is set on the dialog
        // itself, after the title and message.
        KikDialogFragment alertDialog = dialogBuilder.dialog;
        alertDialog.setPositiveButton(R.string.ok, new DialogDismissListener(this));
        this.fragment.showDialog(alertDialog);
    }
}
