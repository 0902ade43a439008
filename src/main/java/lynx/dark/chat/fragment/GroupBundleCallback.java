/*
 * On success, casts the promise result to a Bundle and passes it to addPickedMembers; failed is
 * not overridden, so failures get only the base PromiseListener handling.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;

import com.kik.events.PromiseListener;

final class GroupBundleCallback extends PromiseListener {
    GroupBundleCallback(KikStartGroupFragment kikStartGroupFragment) {
        this.fragment = kikStartGroupFragment;
    }

    final KikStartGroupFragment fragment;

    @Override
    public final void succeeded(Object obj) {
        Bundle bundle = (Bundle) obj;
        KikStartGroupFragment.addPickedMembers(fragment, bundle);
    }
}
