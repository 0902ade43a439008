package kik.core;

import kik.common.model.Contact;
import kik.core.model.ConversationInfo;
import kik.core.model.UserInfo;

/** Stand-in for the chat client's profile store: the user's own profile and the contacts' ones. */
public class UserProfileStore {
    final ChatServer server;

    UserProfileStore(ChatServer server) {
        this.server = server;
    }

    public static UserProfileStore from(ChatServer server) {
        return new UserProfileStore(server);
    }

    /** The user's own profile; its display name is the first and last name. */
    public ConversationInfo getProfile() {
        UserInfo user = server.currentUser;
        ConversationInfo profile = new ConversationInfo(ChatServer.jidOf(user.username), user.username, user.getDisplayName());
        return profile;
    }

    /** A contact or group the user knows, or null. */
    public Contact getContact(String jid, boolean unusedFetch) {
        ConversationInfo info = server.find(jid);
        return info == null ? null : new Contact(info);
    }
}
