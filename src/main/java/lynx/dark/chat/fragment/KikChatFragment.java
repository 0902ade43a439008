package lynx.dark.chat.fragment;

import lynx.dark.chat.activity.LaunchBundle;

/**
 * The chat screen: the conversation with one contact or group.
 */
public class KikChatFragment extends KikScopedDialogFragment {
    public static final String EXTRA_QUERY = "KikChatFragment.EXTRA_QUERY";
    public static final String EXTRA_ANIMATED = "KikChatFragment.EXTRA_ANIMATED";

    /** Opens the chat for a query: the jid of a contact or group. */
    public static class ChatFragmentBuilder extends LaunchBundle {
        public ChatFragmentBuilder() {
            super(KikChatFragment.class);
        }

        public ChatFragmentBuilder setQuery(String query) {
            args.putString(EXTRA_QUERY, query);
            return this;
        }

        public ChatFragmentBuilder setAnimated(boolean animated) {
            args.putBoolean(EXTRA_ANIMATED, animated);
            return this;
        }
    }
}
