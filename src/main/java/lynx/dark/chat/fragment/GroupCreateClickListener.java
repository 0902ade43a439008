/*
 * Click handler that forwards taps to the start-group fragment's handleGroupCreate, ignoring which
 * view was clicked.
 */
package lynx.dark.chat.fragment;

import android.view.View;

final class GroupCreateClickListener implements View.OnClickListener {
    GroupCreateClickListener(KikStartGroupFragment kikStartGroupFragment) {
        this.fragment = kikStartGroupFragment;
    }

    final KikStartGroupFragment fragment;

    public final void onClick(View view) {
        fragment.handleGroupCreate();
    }
}
