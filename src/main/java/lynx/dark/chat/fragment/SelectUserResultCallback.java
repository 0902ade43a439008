/*
 * Same success path as SelectUserCallback, handing the Bundle to returnSelection, but failed is
 * not overridden, so failures get only the base PromiseListener handling.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;

import com.kik.events.PromiseListener;

final class SelectUserResultCallback extends PromiseListener {
    SelectUserResultCallback(KikSelectUserFragment kikSelectUserFragment) {
        this.fragment = kikSelectUserFragment;
    }

    final KikSelectUserFragment fragment;

    @Override
    public final void succeeded(Object obj) {
        Bundle bundle = (Bundle) obj;
        super.succeeded(bundle);
        KikSelectUserFragment.returnSelection(fragment, bundle);
    }
}
