/*
 * Handles the result of the group lookup started by GroupCreateConfirmListener: it hides the
 * progress dialog, then opens either the full chat info screen or a display-only one.
 */
package lynx.dark.chat.fragment;

import com.kik.events.PromiseListener;

import kik.core.model.ContactInfo;
import kik.core.model.Group;

final class ChatInfoCallback extends PromiseListener {
    ChatInfoCallback(GroupCreateConfirmListener groupCreateConfirmListener) {
        this.owner = groupCreateConfirmListener;
    }

    final GroupCreateConfirmListener owner;

    @Override
    public final void succeeded(Object obj) {
        Group info = (Group) obj;
        this.owner.fragment.hideProgressDialog();
        ContactInfo chatInfo = this.owner.fragment.contactManager.getContact(info.getJid(), false);
        // A group that the contact manager does not know, or knows but marks as removed, gets the
        // display-only screen built from the returned Group; any other group's screen is opened by
        // its JID.
        if((chatInfo == null) || (chatInfo.isRemoved())) {
            this.owner.fragment.openFragment(new KikDisplayOnlyChatInfoFragment.FragmentBundle().setGroup(info));
        } else {
            this.owner.fragment.openFragment(new KikChatInfoFragment.FragmentBundle().setContactJid(info.getJid()));
        }
    }

    @Override
    public final void failed(Throwable th) {
        // On failure the progress dialog is hidden first and then error 0 is shown.
        this.owner.fragment.hideProgressDialog();
        this.owner.fragment.showError(0);
    }
}
