package kik.core.model;

/** Stand-in for the chat client's record of a contact or group: removed once it left the roster. */
public class ContactInfo extends ConversationInfo {
    public ContactInfo(ConversationInfo known) {
        super(known.jid, known.username, known.displayName);
        bot = known.bot;
        inRoster = known.inRoster;
        photoUrl = known.photoUrl;
    }

    public boolean isRemoved() {
        return !inRoster;
    }
}
