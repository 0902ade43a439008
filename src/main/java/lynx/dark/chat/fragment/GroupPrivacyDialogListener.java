/*
 * Handles a choice in the group privacy dialog: item 0 makes the group public, item 1 makes it
 * private, and any other index, including the negative button constants, changes nothing.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;

final class GroupPrivacyDialogListener implements DialogInterface.OnClickListener {
    GroupPrivacyDialogListener(KikStartGroupFragment kikStartGroupFragment) {
        this.fragment = kikStartGroupFragment;
    }

    final KikStartGroupFragment fragment;

    public final void onClick(DialogInterface dialog, int which) {
        switch(which) {
        case 0:
            KikStartGroupFragment.setGroupPublic(fragment, true);
            break;
        case 1:
            KikStartGroupFragment.setGroupPublic(fragment, false);
            break;
        default:
            break;
        }
    }
}
