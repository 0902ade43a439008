/*
 * When the dialog's promise reports done, runs the base done handling and then removes this
 * dialog's tag from the scoped fragment's openDialogTags collection.
 */
package lynx.dark.chat.fragment;

import com.kik.events.PromiseListener;

final class DialogCleanupCallback extends PromiseListener {
    DialogCleanupCallback(KikScopedDialogFragment kikScopedDialogFragment, KikDialogFragment kikDialogFragment) {
        this.scopedFragment = kikScopedDialogFragment;
        this.dialogFragment = kikDialogFragment;
    }

    final KikScopedDialogFragment scopedFragment;
    final KikDialogFragment dialogFragment;

    @Override
    public final void done() {
        super.done();
        scopedFragment.openDialogTags.remove(dialogFragment.getDialogTag());
    }
}
