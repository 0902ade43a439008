/*
 * Runs when a tray-show event fires. It notifies the fragment and shows the keyboard in portrait
 * only. It then makes the tray visible at the fragment's stored height and pins the new-messages
 * button to the bottom of its parent.
 */
package lynx.dark.chat.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.kik.events.EventListener;

import lynx.dark.util.ViewUtils;

final class TrayShowListener extends EventListener {
    final KikChatFragment fragment;

    TrayShowListener(KikChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(Object obj, Object obj2) {
        KikChatFragment.onTrayOpened(this.fragment);
        if (!this.fragment.isLandscape()) {
            this.fragment.showKeyboard(this.fragment.messageInput);
        }
        this.fragment.tray.setVisibility(View.VISIBLE);
        ViewUtils.setHeight(this.fragment.tray, this.fragment.trayHeight);
        RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) this.fragment._newMessagesButton.getLayoutParams();
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
        // Setting ABOVE to 0 clears that anchor, so the button is placed by bottom alignment
        // alone.
        rlParams.addRule(RelativeLayout.ABOVE, 0);
        this.fragment._newMessagesButton.setLayoutParams(rlParams);
    }
}
