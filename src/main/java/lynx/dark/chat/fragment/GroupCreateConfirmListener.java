/*
 * When its dialog's button is pressed, dismisses the dialog, shows a working progress dialog and
 * looks up the group by the stored hashtag.
 */
package lynx.dark.chat.fragment;

import android.content.DialogInterface;

import lynx.dark.R;
import lynx.dark.chat.KikApplication;

final class GroupCreateConfirmListener implements DialogInterface.OnClickListener {
    GroupCreateConfirmListener(KikStartGroupFragment kikStartGroupFragment, String tag) {
        this.fragment = kikStartGroupFragment;
        this.groupName = tag;
    }

    final KikStartGroupFragment fragment;
    final String groupName;

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.fragment.showProgressDialog(KikApplication.getStringResource(R.string.working_), false);
        // ChatInfoCallback hides the progress dialog and opens the result, reaching the fragment
        // through this listener's fragment field.
        this.fragment.contactManager.findGroupByHashtag(this.groupName).add(new ChatInfoCallback(this));
    }
}
