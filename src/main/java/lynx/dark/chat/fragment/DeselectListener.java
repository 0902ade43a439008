/*
 * When the selection popup reports deselection, clears the selected state of the fragment's attach
 * button.
 */
package lynx.dark.chat.fragment;

import lynx.dark.widget.SelectionPopup;

final class DeselectListener extends SelectionPopup.SelectionCallback {
    final KikChatFragment fragment;

    DeselectListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDeselected() {
        this.fragment.attachButton.setSelected(false);
    }
}
