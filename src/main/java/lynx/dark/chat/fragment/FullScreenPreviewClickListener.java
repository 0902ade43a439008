/*
 * Click handler that forwards any tap to the start-group fragment's showFullScreenPreview; the
 * clicked view is ignored.
 */
package lynx.dark.chat.fragment;

import android.view.View;

final class FullScreenPreviewClickListener implements View.OnClickListener {
    FullScreenPreviewClickListener(KikStartGroupFragment kikStartGroupFragment) {
        this.fragment = kikStartGroupFragment;
    }

    final KikStartGroupFragment fragment;

    public final void onClick(View v) {
        fragment.showFullScreenPreview();
    }
}
