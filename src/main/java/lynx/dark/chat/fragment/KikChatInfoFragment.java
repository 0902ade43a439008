package lynx.dark.chat.fragment;

import lynx.dark.chat.activity.LaunchBundle;

/**
 * The chat info screen of a contact or group.
 */
public class KikChatInfoFragment extends KikScopedDialogFragment {
    public static final String EXTRA_CONTACT_JID = "KikChatInfoFragment.EXTRA_CONTACT_JID";

    public static class FragmentBundle extends LaunchBundle {
        public FragmentBundle() {
            super(KikChatInfoFragment.class);
        }

        public FragmentBundle setContactJid(String jid) {
            args.putString(EXTRA_CONTACT_JID, jid);
            return this;
        }
    }
}
