/*
 * Builds a platform dialog from plain fields that Builder sets: either a progress dialog showing
 * only the message, or an alert with title, message, optional items and up to three buttons. Each
 * instance gets its own tag from a static counter. On dismissal the promise is resolved, and the
 * dismiss callback runs only while the promise is not yet done, before that resolve.
 */
package lynx.dark.chat.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.kik.events.Promise;

import lynx.dark.chat.KikApplication;

/**
 * A dialog screen: title, message and one button; its promise settles and its callback runs
 * whenever it closes.
 */
public class KikDialogFragment extends DialogFragment {
    /**
     * Shared by all instances and incremented once per construction.
     */
    private static int nextTag = 1;

    String title;
    String message;
    String positiveText;
    DialogInterface.OnClickListener positiveListener;
    /**
     * When true, onCreateDialog builds a progress dialog and ignores the title, items and buttons.
     */
    boolean progress;
    DismissCallback callback;
    String[] items;
    DialogInterface.OnClickListener itemsListener;
    String negativeText;
    DialogInterface.OnClickListener negativeListener;
    String neutralText;
    DialogInterface.OnClickListener neutralListener;
    /**
     * The first instance gets "dialog1", the next "dialog2", and so on.
     */
    String dialogTag = "dialog" + nextTag++;
    /**
     * Settles when the dialog is dismissed; callers can wait on it to learn that the dialog
     * closed.
     */
    final Promise promise = new Promise();

    public static class DismissCallback {
        public void onDismissed() {
        }
    }

    public static class Builder {
        /**
         * Setters write straight into this instance and build returns that same object, so setter
         * calls made after build still change it.
         */
        public final KikDialogFragment dialog = new KikDialogFragment();
        private final Resources resources;

        public Builder(Resources resources) {
            this.resources = resources;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        /**
         * Resolves the text through the Resources passed to the constructor.
         */
        public Builder setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
            return setPositiveButton(resources.getString(textRes), listener);
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            dialog.positiveText = text;
            dialog.positiveListener = listener;
            return this;
        }

        public Builder setCallback(DismissCallback callback) {
            dialog.callback = callback;
            return this;
        }

        public KikDialogFragment build() {
            return dialog;
        }

        public Builder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
            return setNegativeButton(resources.getString(textRes), listener);
        }
        public Builder setItems(String[] items, DialogInterface.OnClickListener listener) {
            dialog.items = items;
            dialog.itemsListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            dialog.negativeText = text;
            dialog.negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
            dialog.neutralText = text;
            dialog.neutralListener = listener;
            return this;
        }
    }

    /**
     * Sets the button on an already built dialog, resolving the text through the application
     * instead of a Resources object.
     */
    public void setPositiveButton(int textRes, DialogInterface.OnClickListener listener) {
        positiveText = KikApplication.getStringResource(textRes);
        positiveListener = listener;
    }

    public String getDialogTag() {
        return dialogTag;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A progress dialog uses the message only.
        if (progress) {
            ProgressDialog dialog = new ProgressDialog(getActivity());
            dialog.setMessage(message);
            return dialog;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message);
        // Only the positive button is guarded; items and the other two buttons are passed as they
        // are, null included.
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, positiveListener);
        }
        builder.setItems(items, itemsListener).setNegativeButton(negativeText, negativeListener).setNeutralButton(neutralText, neutralListener);
        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The promise is resolved just below, so a second dismissal finds it done and the callback
        // does not run again.
        if (!promise.isDone() && callback != null) {
            callback.onDismissed();
        }
        // Resolved with null on every dismissal.
        promise.resolve(null);
    }
}
