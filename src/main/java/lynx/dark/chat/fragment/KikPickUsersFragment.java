/*
 * Launched with a group jid, it puts up a non-cancelable progress dialog while the contact store
 * loads that conversation, with success and error callbacks on the load. onContactLoaded then
 * removes from the inherited contacts list everyone whose jid is a member of the group and redraws
 * the matches.
 */
package lynx.dark.chat.fragment;

import android.os.Bundle;

import kik.core.interfaces.UserAccount;
import kik.core.model.ConversationInfo;
import kik.core.model.Group;
import lynx.dark.R;
import lynx.dark.chat.KikApplication;
import lynx.dark.chat.activity.LaunchBundle;

/**
 * Picks users to add to a group: the multiselect list without the group's members, once the
 * group has loaded.
 */
public class KikPickUsersFragment extends KikMultiselectContactsListFragment {
    public static final String EXTRA_GROUP_JID = "KikPickUsersFragment.EXTRA_GROUP_JID";

    public static class PickUsersBundle extends LaunchBundle {
        public PickUsersBundle() {
            super(KikPickUsersFragment.class);
        }

        public PickUsersBundle setGroupJid(String groupJid) {
            args.putString(EXTRA_GROUP_JID, groupJid);
            return this;
        }
    }

    UserAccount userAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String groupJid = getArguments().getString(EXTRA_GROUP_JID);
        showProgressDialog(getString(R.string.pick_loading), false);
        KikApplication.get().contactStore.loadContact(groupJid)
                .add(new PickUsersResultCallback(this, groupJid))
                .add(new PickUsersErrorCallback(this));
    }

    void onContactLoaded(String groupJid, ConversationInfo info) {
        // When the loaded conversation is not a Group, the list is left as it was and showMatches
        // is not called.
        if (info instanceof Group) {
            contacts.removeIf(contact -> ((Group) info).getMemberJids().contains(contact.getJid()));
            showMatches();
        }
    }
}
