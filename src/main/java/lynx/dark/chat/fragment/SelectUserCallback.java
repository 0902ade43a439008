/*
 * Passes a user-selection result back to the select-user fragment: the success Bundle goes to
 * returnSelection after the base class handles it, and a failure calls onSelectionFailed after the
 * base failed handling.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;

import com.kik.events.PromiseListener;

final class SelectUserCallback extends PromiseListener {
    SelectUserCallback(KikSelectUserFragment kikSelectUserFragment) {
        this.fragment = kikSelectUserFragment;
    }

    final KikSelectUserFragment fragment;

    @Override
    public final void succeeded(Object obj) {
        Bundle bundle = (Bundle) obj;
        super.succeeded(bundle);
        KikSelectUserFragment.returnSelection(fragment, bundle);
    }

    @Override
    public final void failed(Throwable th) {
        super.failed(th);
        fragment.onSelectionFailed();
    }
}
