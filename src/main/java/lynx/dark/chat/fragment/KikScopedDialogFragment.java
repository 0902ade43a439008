/*
 * Every screen inherits from here injection in onCreate, dialog bookkeeping, a result slot and
 * posting to the main thread. showDialog records a dialog's tag, hooks cleanup to its promise,
 * makes it current and adds it in a transaction; replaceDialog dismisses the current one first.
 * finish resolves or cancels the wrapper activity's result promise, depending on whether setResult
 * was called.
 */
package lynx.dark.chat.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.util.HashSet;
import java.util.Set;

import lynx.dark.chat.KikApplication;

/**
 * The base of every screen: injection, the dialogs it shows, its result and posting to the UI
 * thread.
 */
public class KikScopedDialogFragment extends Fragment {
    public enum DialogScope {
        DialogScopeFragmentModal
    }

    /**
     * Tags of the dialogs shown; as a HashSet it records two dialogs with the same tag only once.
     */
    final Set<String> openDialogTags = new HashSet<>();
    KikDialogFragment currentDialog;
    Bundle result;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KikApplication.inject(this);
    }

    public void showDialog(KikDialogFragment dialog) {
        showDialog(dialog, DialogScope.DialogScopeFragmentModal, dialog.getDialogTag());
    }

    public void showDialog(KikDialogFragment dialog, DialogScope scope, String tag) {
        // A fragment with no FragmentManager cannot add the dialog, so it is dropped without being
        // recorded or made current.
        if (getFragmentManager() == null) {
            return;
        }
        if (tag != null) {
            dialog.dialogTag = tag;
        }
        openDialogTags.add(dialog.getDialogTag());
        dialog.promise.add(new DialogCleanupCallback(this, dialog));
        currentDialog = dialog;
        // commitAllowingStateLoss lets this run even after the activity has saved its state, at
        // the cost that the add may be lost on restore.
        getFragmentManager().beginTransaction().add(dialog, dialog.getDialogTag()).commitAllowingStateLoss();
    }

    /** Closes the current dialog and shows the given one; null only closes. */
    public void replaceDialog(KikDialogFragment dialog) {
        // A dialog never added, or already removed, has no FragmentManager and is not dismissed,
        // but currentDialog is cleared all the same.
        if (currentDialog != null && currentDialog.getFragmentManager() != null) {
            currentDialog.dismiss();
        }
        currentDialog = null;
        if (dialog != null) {
            showDialog(dialog);
        }
    }

    public void showMessageDialog(String title, String message) {
        Activity activity = getActivity();
        if (activity != null) {
            runOnUiThread(new DialogShowRunnable(this, activity, title, message));
        }
    }

    public void showProgressDialog(String message, boolean cancelable) {
        KikDialogFragment dialog = new KikDialogFragment.Builder(getResources()).setMessage(message).setCancelable(cancelable).build();
        dialog.progress = true;
        replaceDialog(dialog);
    }

    public void setResult(Bundle result) {
        this.result = result;
    }

    /** Ends the screen; its result, if one was set, goes to whoever started it. */
    public void finish() {
        Activity activity = getActivity();
        // Outside the wrapper activity there is no result promise, so the result is dropped and
        // only the activity finishes.
        if (activity instanceof SimpleFragmentWrapperActivity) {
            SimpleFragmentWrapperActivity wrapper = (SimpleFragmentWrapperActivity) activity;
            if (result != null) {
                wrapper.resultPromise.resolve(result);
            } else {
                wrapper.resultPromise.cancel();
            }
        }
        if (activity != null) {
            activity.finish();
        }
    }

    public void runOnUiThread(Runnable runnable) {
        // Builds a main-looper Handler on each call; the runnable runs later even when this is
        // called on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
