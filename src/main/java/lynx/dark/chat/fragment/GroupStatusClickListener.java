/*
 * Click handler that forwards taps to the start-group fragment's changeGroupStatusClicked,
 * ignoring the clicked view.
 */
package lynx.dark.chat.fragment;

import android.view.View;

final class GroupStatusClickListener implements View.OnClickListener {
    GroupStatusClickListener(KikStartGroupFragment kikStartGroupFragment) {
        this.fragment = kikStartGroupFragment;
    }

    final KikStartGroupFragment fragment;

    public final void onClick(View v) {
        fragment.changeGroupStatusClicked();
    }
}
